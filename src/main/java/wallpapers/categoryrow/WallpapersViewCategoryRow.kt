/*
 * Input for one category row, and its equality decides whether the presenter refreshes.
 */
package wallpapers.categoryrow

data class WallpapersViewCategoryRow(
    val wallpaperCategoryId: String,
    val contentIds: List<String>
)
