/*
 * Saves and restores the Unity wallpaper view around the activity leaving and rejoining its
 * holder. On detach, if the wallpaper service's selected wallpaper is a Unity source, the current
 * view's uuid is stored; unless that selection happened within the last 500 ms, the view is
 * switched to the selected wallpaper and restoring is armed. On attach, when armed, the stored
 * uuid is matched back to a WallpaperUnityType, and the shared Unity view's surface is set to
 * null.
 */
package main

import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer
import app.activity.ActivityHolder
import app.unity.wallpaper.WallpaperUnityType
import content.UnityWallpaperSource

internal class LifecycleListener(private val mainComponent: MainComponent) : ActivityHolder.ActivityLifecycleListener {
    var shouldRestore = false
    var savedViewId: String? = null

    override fun onAttached() {
        if (!shouldRestore) {
            return
        }
        val viewId = savedViewId
        // Cleared before use, so a second attach with no detach in between takes the None branch.
        savedViewId = null

        val mainComponent = mainComponent
        if (viewId != null && viewId != "") {
            for (wallpaperType in WallpaperUnityType.values()) {
                if (wallpaperType.uuid == viewId) {
                    val unityManager = mainComponent.mainActivityUnityViewManager
                    unityManager.setWallpaperType(wallpaperType)
                    WallpaperUnityContainer.getSharedUnityView().setSurface(null)
                    return
                }
            }
            // A stored uuid that matches no WallpaperUnityType throws instead of falling back to
            // None.
            throw IllegalStateException("Id $viewId is not an Unity view")
        } else {
            val unityManager = mainComponent.mainActivityUnityViewManager
            unityManager.setWallpaperType(WallpaperUnityType.None)
            WallpaperUnityContainer.getSharedUnityView().setSurface(null)
        }
    }

    override fun onDetached() {
        val elapsedMilliseconds = System.currentTimeMillis()
        val mainComponent = mainComponent
        val wallpaperServiceManager = mainComponent.wallpaperServiceManager
        // True when the selection is under 500 ms old: a selection at 10000 and a detach at 10300
        // give 300 < 500, so the view is left alone.
        val notifyFromService = (elapsedMilliseconds - wallpaperServiceManager.getSelectionTime()) < 500L
        val wallpaperId = wallpaperServiceManager.getWallpaperId()
        if (wallpaperId == null) {
            return
        }
        val wallpaper = mainComponent.wallpaperRepository.getWallpaper(wallpaperId)
        if (wallpaper !is UnityWallpaperSource) {
            return
        }
        // Saved even when the method returns on the next check, so a later armed attach still has
        // this type to restore.
        savedViewId = mainComponent.mainActivityUnityViewManager.getWallpaperType().uuid
        if (notifyFromService) {
            return
        }
        shouldRestore = true
        val unityManager = mainComponent.mainActivityUnityViewManager
        unityManager.setWallpaperType(wallpaper.wallpaperUnityType)
    }

    override fun onCreate() {
        // do nothing
    }
}
