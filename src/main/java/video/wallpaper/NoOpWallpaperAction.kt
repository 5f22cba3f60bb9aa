package video.wallpaper

import wallpaper.WallpaperCallbacks

/**
 * No-op wallpaper preview action. This class should be used when we have a [WallpaperAction] instance but we
 * don't want it to have any behavior
 */
class NoOpWallpaperAction : WallpaperAction {
    override fun setWallpaperId(wallpaperId: String) {
        // no-op
    }

    /**
     * WallpaperView uses this in edit mode, so previews never reach the repository or downloader.
     */
    override fun setSurface(callbacks: WallpaperCallbacks?) {
        // no-op
    }

    override fun onAttachedToWindow() {
        // no-op
    }

    override fun onDetachedFromWindow() {
        // no-op
    }
}
