/*
 * Value holder for one wallpaper id; equality and hash use only that id, so two items with the
 * same id compare equal.
 */
package wallpaperlist

class WallpaperItem(val wallpaperId: String) {
    override fun hashCode(): Int {
        return wallpaperId.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WallpaperItem) return false
        if (wallpaperId != other.wallpaperId) return false
        return true
    }

    override fun toString(): String {
        return "WallpaperListViewVideoViewModel(wallpaperId=$wallpaperId)"
    }
}
