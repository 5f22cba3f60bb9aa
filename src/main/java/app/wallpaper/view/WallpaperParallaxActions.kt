/*
 * Declares how the parallax row view forwards its id and lifecycle events.
 */
package app.wallpaper.view

interface WallpaperParallaxActions {
    fun bindWallpaper(wallpaperId: String)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
