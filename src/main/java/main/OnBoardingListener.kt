/*
 * When onboarding completes, shows the first home-tab wallpaper in the Unity view if it is a Unity
 * source, then turns infinite spawn off; plain changes are ignored.
 */
package main

import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer
import app.onboarding.feature.OnBoardingFeature
import content.UnityWallpaperSource

internal class OnBoardingListener(private val mainComponent: MainComponent) : OnBoardingFeature.Listener {

    override fun onChanged() {
        // do nothing
    }

    override fun onCompleted() {
        // The shared Unity view is resumed and paused at once before its wallpaper type is set.
        WallpaperUnityContainer.getSharedUnityView().resumeUnity()
        WallpaperUnityContainer.getSharedUnityView().pauseUnity()
        // Index 0 is read directly, so an empty name list throws an index-out-of-bounds exception.
        val componentId = mainComponent.homeTabRepository.wallpaperNames[0]
        val source = mainComponent.wallpaperRepository.getWallpaper(componentId)
        if (source is UnityWallpaperSource) {
            val wallpaperType = source.wallpaperUnityType
            val unityManager = mainComponent.mainActivityUnityViewManager
            unityManager.setWallpaperType(wallpaperType)
        }
        mainComponent.unityInfiniteSpawnEnableManager.setEnabled(false)
    }
}
