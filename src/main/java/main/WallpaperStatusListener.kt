/*
 * Reacts to status changes of the launch InitializerGroup. Once the group reports status 3, it
 * enables infinite Unity spawn while onboarding is unfinished, or otherwise shows the first
 * home-tab wallpaper in the Unity view.
 */
package main

import status.StatusProvider
import content.UnityWallpaperSource

internal class WallpaperStatusListener(private val mainComponent: MainComponent) : StatusProvider.StatusListener {

    override fun onStatusChanged() {
        val mainComponent = mainComponent
        // only react once the launch loading has reached status 3
        if (mainComponent.applicationLaunchLoadingManager.status != 3) {
            return
        }
        if (!mainComponent.onBoardingManager.isComplete()) {
            mainComponent.unityInfiniteSpawnEnableManager.setEnabled(true)
        } else {
            // Same lookup as in onboarding completion; an empty name list throws at index 0.
            val componentId = mainComponent.homeTabRepository.wallpaperNames[0]
            val source = mainComponent.wallpaperRepository.getWallpaper(componentId)
            if (source is UnityWallpaperSource) {
                val wallpaperType = source.wallpaperUnityType
                val unityManager = mainComponent.mainActivityUnityViewManager
                unityManager.setWallpaperType(wallpaperType)
            }
        }
    }
}
