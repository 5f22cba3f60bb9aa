/*
 * Holds one list page; construction throws IllegalStateException unless contentIds is non-empty
 * and index is below its size.
 */
package wallpaper.list

class WallpaperListPage(
    val index: Int,
    val contentIds: List<String>,
    val title: String,
) {
    init {
        check(contentIds.isNotEmpty()) {
            "Content ids should not be null. Title: $title"
        }
        check(index < contentIds.size) {
            "index >= wallpaperIds.size | $index >= ${contentIds.size}"
        }
    }
}
