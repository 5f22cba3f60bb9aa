/*
 * Category row order plus each row's content ids, keyed by category id.
 */
package app.wallpaper.data

data class TabWallpapers(
    val wallpaperCategoryIds: List<String>,
    val wallpaperCategoryIdToContentIds: Map<String, List<String>>
)
