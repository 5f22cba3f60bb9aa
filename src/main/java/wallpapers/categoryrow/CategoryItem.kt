package wallpapers.categoryrow

/**
 * An item shown in a category row.
 *
 * @property position The zero based index of this item's id inside [contentIds].
 * @property contentIds The ids of all contents of the category row.
 * @property wallpaperCategoryId The category of the row.
 */
abstract class CategoryItem(
    val position: Int,
    contentIds: ArrayList<String>,
    val wallpaperCategoryId: String
) {
  /**
   * A read-only List view of the given ArrayList, not a copy.
   */
  val contentIds: List<String> = contentIds
}
