/*
 * Wallpaper view callbacks, implemented by WallpaperPresenter or, in edit mode,
 * NoOpWallpaperAction.
 */
package video.wallpaper

import wallpaper.WallpaperCallbacks

interface WallpaperAction {
    fun setWallpaperId(wallpaperId: String)

    fun setSurface(callbacks: WallpaperCallbacks?)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
