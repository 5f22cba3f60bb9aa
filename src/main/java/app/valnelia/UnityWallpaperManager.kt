package app.valnelia

import android.view.MotionEvent
import app.unity.wallpaper.WallpaperUnityType

/**
 * Unity change manager.
 */
interface UnityWallpaperManager {
    /**
     * Adds a listener to the selected Unity content.
     */
    fun addListener(listener: UnityChangeListener)

    /**
     * Removes a listener from the selected Unity content.
     */
    fun removeListener(listener: UnityChangeListener)

    /**
     * Changes the current wallpaper type.
     *
     * @param wallpaperUnityType Type to set.
     */
    fun setWallpaperType(wallpaperUnityType: WallpaperUnityType)

    /**
     * Obtains the current wallpaper type.
     */
    fun getWallpaperType(): WallpaperUnityType

    /**
     * Listener for the wallpaper type changes.
     */
    fun interface UnityChangeListener {
        /**
         * Method called when the wallpaper type changes.
         */
        fun onChanged()
    }

    /**
     * Dispatches a touch event to the Unity view.
     */
    fun dispatchTouch(event: MotionEvent)
}
