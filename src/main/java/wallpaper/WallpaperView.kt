package wallpaper

import android.view.MotionEvent
import android.view.View

/**
 * Basic model of a wallpaper view.
 */
interface WallpaperView {

    /**
     * The view of the wallpaper.
     */
    val view: View

    /**
     * @param callback the callback data to use.
     */
    fun measure(callback: WallpaperCallbacks): Int

    /**
     * @param motionEvent the source motion event to delegate to the wallpaper.
     */
    fun onTouchEvent(motionEvent: MotionEvent): Boolean

    /**
     * Sets whether the wallpaper view is interactive.
     *
     * @param interactive the interactive data.
     */
    fun setInteractive(interactive: Boolean)
}
