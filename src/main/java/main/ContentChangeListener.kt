/*
 * Keeps the video and Unity wallpaper views in step with the selected home tab. On each tab change
 * the name is looked up first in the wallpaper repository and then in the ValmeVel repository, and
 * the video content id and Unity wallpaper type are set to match what was found.
 */
package main

import app.hometab.HomeTabState
import app.unity.wallpaper.WallpaperUnityType
import content.StandardWallpaper
import content.UnityWallpaperSource

internal class ContentChangeListener(private val mainComponent: MainComponent) : HomeTabState.TabChangeListener {

    override fun onChanged() {
        val component = mainComponent
        val displayedContentManager = component.mainActivityDisplayedContentManager
        val videoName = displayedContentManager.selectedTab
        // A null tab clears both views, while a name found in neither repository leaves both views
        // exactly as they were.
        if (videoName != null) {
            if (component.wallpaperRepository.hasWallpaper(videoName)) {
                val wallpaper = component.wallpaperRepository.getWallpaper(videoName)
                // A Unity source nulls the video id so only the Unity view shows content; a
                // wallpaper of any other type falls through both branches and changes nothing.
                if (wallpaper is UnityWallpaperSource) {
                    component.mainActivityVideoViewManager.contentId = null
                    component.mainActivityUnityViewManager.setWallpaperType(wallpaper.wallpaperUnityType)
                } else if (wallpaper is StandardWallpaper) {
                    component.mainActivityVideoViewManager.contentId = videoName
                    component.mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
                }
            } else if (component.valmeVelRepository.hasWatcher(videoName)) {
                component.mainActivityVideoViewManager.contentId = videoName
                component.mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
            }
        } else {
            component.mainActivityVideoViewManager.contentId = null
            component.mainActivityUnityViewManager.setWallpaperType(WallpaperUnityType.None)
        }
    }
}
