package renderer

import android.view.MotionEvent
import android.view.SurfaceHolder

/**
 * What a live-wallpaper engine forwards to the wallpaper it shows.
 */
interface Renderer {
    fun resize(width: Int, height: Int)
    fun onSurfaceCreated(holder: SurfaceHolder)
    fun onSurfaceDestroyed()
    fun onTouchEvent(event: MotionEvent)
    fun onVisibilityChanged(visible: Boolean)
}
