package video.wallpaper

import android.view.MotionEvent
import android.view.View
import wallpaper.WallpaperCallbacks
import wallpaper.WallpaperView as WallpaperLogic

/**
 * Wallpaper logic backed by a [WallpaperView].
 */
class WallpaperEngineLogic(
    private val wallpaperView: WallpaperView
) : WallpaperLogic {
    override val view: View get() = wallpaperView

    override fun measure(callback: WallpaperCallbacks): Int {
        // Resolves and plays the current wallpaper's video on the engine surface.
        WallpaperView.getUserActionOf(wallpaperView).setSurface(callback)
        callback.run {
            val holder = run {
                val provider = surfaceHolderProvider
                provider.surfaceHolder
            }
            wallpaperView.videoPlayer.setVideoSurfaceHolder(holder)
        }
        return 2
    }


    // NO-OP

    override fun onTouchEvent(event: MotionEvent) = false

    override fun setInteractive(interactive: Boolean) {}

}
