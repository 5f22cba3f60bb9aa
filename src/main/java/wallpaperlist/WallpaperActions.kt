/*
 * Calls the wallpaper item view forwards: binding a wallpaper id, plus window attach and detach.
 */
package wallpaperlist

interface WallpaperActions {
    fun selectWallpaper(wallpaperId: String)
    fun onAttachedToWindow()
    fun onDetachedFromWindow()
}
