/*
 * Ordered ids the catalog parser reads from tab_home's highlighted_wallpaper_ids.
 */
package app.wallpaper.data

data class TabHome(
    val contentIds: List<String>
)
