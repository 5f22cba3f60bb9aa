package wallpaper.service

import wallpaper.WallpaperCallbacks

/**
 * Tells the renderer that the wallpaper logic has a frame ready.
 */
class WallpaperStateProvider(private val onReady: () -> Unit) : WallpaperCallbacks.WallpaperReadyListener {
    override fun onWallpaperReady() = onReady()
}
