/*
 * Value-style model of a favorites row: the list of favorite ids and the current position within
 * it. Equality compares both fields, which lets the presenter skip rebinding identical models.
 */
package profilefavorite

class ProfileFavoriteRowViewModel(
    val contentIds: List<String>,
    val index: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFavoriteRowViewModel) return false

        // List equality compares elements in order, so the same ids in a different order are not
        // equal.
        if (this.contentIds != other.contentIds) return false
        if (this.index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = contentIds.hashCode()
        // The hash combines both fields, so models that are equal also have equal hashes.
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        return "ProfileFavoriteRowCellViewModel(contentIds=$contentIds, index=$index)"
    }
}
