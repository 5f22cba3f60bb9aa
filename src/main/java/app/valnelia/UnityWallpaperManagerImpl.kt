package app.valnelia

import android.view.MotionEvent
import android.view.View
import app.unity.wallpaper.WallpaperUnityType
import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer

/**
 * Implementation of the unity change manager.
 */
class UnityWallpaperManagerImpl : UnityWallpaperManager {
    /**
     * Notification runs in registration order; addListener keeps each listener only once.
     */
    val listeners = ArrayList<UnityWallpaperManager.UnityChangeListener>()

    /**
     * Adds a listener to the selected Unity content.
     */
    override fun addListener(listener: UnityWallpaperManager.UnityChangeListener) {
        // The equality check prevents duplicates, so one removeListener fully unregisters a
        // listener.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Removes a listener from the selected Unity content.
     */
    override fun removeListener(listener: UnityWallpaperManager.UnityChangeListener) {
        // Removing an absent listener is a no-op.
        listeners.remove(listener)
    }

    /**
     * Changes the current wallpaper type.
     *
     * @param wallpaperUnityType Type to set.
     */
    override fun setWallpaperType(wallpaperUnityType: WallpaperUnityType) {
        // The state lives in the shared view, so every instance reads and writes the same type.
        WallpaperUnityContainer.getSharedUnityView().visibility = if (wallpaperUnityType != WallpaperUnityType.None) View.VISIBLE else View.GONE
        WallpaperUnityContainer.getSharedUnityView().wallpaperUnityType = wallpaperUnityType
        // Runs after the type is stored, so getWallpaperType returns the new value here. Listeners
        // must not add or remove listeners during this loop.
        listeners.forEach(UnityWallpaperManager.UnityChangeListener::onChanged)
    }

    /**
     * Obtains the current wallpaper type.
     */
    override fun getWallpaperType(): WallpaperUnityType {
        return WallpaperUnityContainer.getSharedUnityView().wallpaperUnityType
    }

    /**
     * Dispatches a touch event to the Unity view.
     */
    override fun dispatchTouch(event: MotionEvent) {
        WallpaperUnityContainer.getSharedUnityView().forwardTouchEvent(event)
    }
}
