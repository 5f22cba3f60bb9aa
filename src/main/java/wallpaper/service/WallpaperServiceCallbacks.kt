package wallpaper.service

import android.view.SurfaceHolder
import wallpaper.WallpaperCallbacks

/**
 * Hands the engine's surface holder to the wallpaper logic.
 */
class WallpaperServiceCallbacks(override val surfaceHolder: SurfaceHolder) : WallpaperCallbacks.SurfaceHolderProvider
