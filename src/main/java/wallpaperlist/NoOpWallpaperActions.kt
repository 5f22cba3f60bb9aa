/*
 * Ignores every call; the wallpaper item view uses it in edit mode.
 */
package wallpaperlist

class NoOpWallpaperActions : WallpaperActions {
    override fun selectWallpaper(wallpaperId: String) = Unit
    override fun onAttachedToWindow() = Unit
    override fun onDetachedFromWindow() = Unit
}
