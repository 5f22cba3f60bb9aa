/*
 * Hosts a UnityPlayer that is built on first use and exposes pause, resume, touch forwarding and
 * surface switching. The first player call runs UnityPlayerInitializer, which adds the player as a
 * child of this view. Wallpaper options are set on WallpaperUnityViewBinder, not on the player.
 */
package app.unity.wallpaper

import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.Surface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mivetia.wallpaper_unity_view.WallpaperUnityViewBinder

class UnityWallpaperView(
    context: ContextThemeWrapper,
) : FrameLayout(context, null, DEFAULT_FLAGS) {

    var active = true
    /**
     * Each listener is notified once, 400 ms after the player is created.
     */
    val listeners = mutableListOf<UnityEventListener>()
    /**
     * Created on first access, so any player method may trigger the full initialization.
     */
    private val unityPlayer by lazy(UnityPlayerInitializer(this))

    fun forwardTouchEvent(event: MotionEvent) {
        unityPlayer.onTouchEvent(event)
    }

    fun pauseUnity() {
        unityPlayer.pause()
    }

    /**
     * Returns without effect when the view is not attached; the cast throws if the parent is not a
     * ViewGroup.
     */
    fun detachFromParent() {
        ((parent ?: return) as ViewGroup).removeView(this)
    }

    fun resumeUnity() {
        unityPlayer.resume()
    }

    /**
     * The value lives in the binder, so reading it returns the binder's current type, not one
     * stored here.
     */
    var wallpaperUnityType: WallpaperUnityType
        get() = WallpaperUnityViewBinder.getWallpaperType()
        set(wallpaperUnityType) = WallpaperUnityViewBinder.setWallpaperType(wallpaperUnityType)

    fun setFpsCounterVisible(visible: Boolean) {
        WallpaperUnityViewBinder.setFpsCounterVisible(visible)
    }

    fun setInfiniteSpawnEnable(enable: Boolean) {
        WallpaperUnityViewBinder.setInfiniteSpawnEnable(enable)
    }

    fun setSurface(surface: Surface?) {
        // The parent is kept before detaching so the view can be re-added to it, at the end of its
        // child list, after displayChanged; without a parent only the surface is passed on.
        val previousViewParent = parent
        if (previousViewParent != null) {
            detachFromParent()
        }
        unityPlayer.displayChanged(WINDOW_PARAMS_TYPE_LOCKSCREEN, surface)
        if (previousViewParent != null) {
            (previousViewParent as ViewGroup).addView(this)
        }
        unityPlayer.resume()
    }

    fun setTouchEnable(enable: Boolean) {
        WallpaperUnityViewBinder.setTouchEnable(enable)
    }

    fun setVibrateEnable(enable: Boolean) {
        WallpaperUnityViewBinder.setVibrateEnable(enable)
    }

    companion object {
        private const val WINDOW_PARAMS_TYPE_LOCKSCREEN = 0
        /**
         * Passed as defStyleAttr, so no default style attribute is applied.
         */
        private const val DEFAULT_FLAGS = 0
    }

    fun interface UnityEventListener {
        fun onUnityEvent()
    }

}
