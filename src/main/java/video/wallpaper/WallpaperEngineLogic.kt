package video.wallpaper

import android.view.MotionEvent
import android.view.View
import wallpaper.WallpaperCallbacks
import wallpaper.WallpaperLogic

/**
 * Wallpaper logic backed by a [WallpaperView].
 */
class WallpaperEngineLogic(
    private val view: WallpaperView
) : WallpaperLogic {
    override fun getView(): View = view

    override fun measure(callbacks: WallpaperCallbacks?): Int {
        // Resolves and plays the current wallpaper's video; null callbacks make this a no-op.
        WallpaperView.getUserActionOf(view).setSurface(callbacks)
        callbacks?.run {
            val holder = run {
                val provider = surfaceHolderProvider
                provider.get()
            }
            view.videoPlayer.setVideoSurfaceHolder(holder)
        }
        return 2
    }


    // NO-OP

    override fun onTouchEvent(event: MotionEvent) = false

    override fun setInteractive(interactive: Boolean) {}

}
