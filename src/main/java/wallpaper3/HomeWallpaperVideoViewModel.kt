/*
 * List item model that identifies one wallpaper page by its content id.
 */
package wallpaper3

internal data class HomeWallpaperVideoViewModel(val contentId: String)
