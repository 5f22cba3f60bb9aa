/*
 * Wraps a state provider and service callbacks, and exposes them only through the two narrow
 * interfaces declared below.
 */
package wallpaper

import android.view.SurfaceHolder
import wallpaper.service.WallpaperServiceCallbacks
import wallpaper.service.WallpaperStateProvider

/**
 * Bundles the wallpaper ready listener and the surface holder provider.
 */
class WallpaperCallbacks(
    callback: WallpaperStateProvider,
    surfaceHolderProvider: WallpaperServiceCallbacks
) {
    /**
     * These assignments compile only because WallpaperStateProvider and WallpaperServiceCallbacks
     * implement these interfaces.
     */
    val callback: WallpaperReadyListener = callback
    val surfaceHolderProvider: SurfaceHolderProvider = surfaceHolderProvider

    interface WallpaperReadyListener {
        fun onWallpaperReady()
    }

    interface SurfaceHolderProvider {
        val surfaceHolder: SurfaceHolder
    }
}
