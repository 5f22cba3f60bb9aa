/*
 * Builds the wallpaper view and logic for a wallpaper container, choosing the implementation by
 * the content type the repository returns. Unity wallpapers share one lazily created Unity
 * container, while each video or parallax request gets a new view.
 */
package app.wallpaper.selection

import android.content.Context
import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer
import data.wallpaper.WallpaperRepository
import app.parallax3.ParallaxWallpaperView
import video.wallpaper.WallpaperView
import content.StandardWallpaper
import content.ParallaxWallpaper
import content.UnityWallpaperSource
import app.wallpaper.factory.WallpaperProvider
import wallpaper.WallpaperContainer
import wallpaper.WallpaperViewCreator

class WallpaperLogicProvider(
    private val context: Context,
    private val wallpaperRepository: WallpaperRepository,
) : WallpaperViewCreator {

    /**
     * Created on the first Unity or fallback request and then reused, so every Unity-backed
     * provider from this instance shares one container.
     */
    private val unityView = lazy { WallpaperUnityContainer(context) }

    override fun createView(wallpaperContainer: WallpaperContainer): WallpaperProvider {
        var wallpaperId = wallpaperContainer.wallpaperId

        // the default container is shown with the default video wallpaper
        if (wallpaperId == WallpaperContainer.defaultWallpaper.wallpaperId) {
            wallpaperId = "7ff6877c-566a-11eb-ae93-0242ac130002"
        }
        // An id unknown to the repository falls back to the default container with Unity logic
        // instead of failing.
        if (!wallpaperRepository.getWallpaperIds().contains(wallpaperId)) {
            return WallpaperProvider(
                WallpaperContainer.defaultWallpaper,
                unityView.value.getWallpaperLogic()
            )
        }

        val content = wallpaperRepository.getWallpaper(wallpaperId)
        return when (content) {
            is UnityWallpaperSource -> {
                WallpaperProvider(wallpaperContainer, unityView.value.getWallpaperLogic())
            }

            is StandardWallpaper -> {
                val view = WallpaperView(context)
                // The view gets the possibly replaced id, while the provider keeps the original
                // container passed in.
                view.setWallpaperId(wallpaperId)
                WallpaperProvider(wallpaperContainer, view.wallpaperLogic)
            }

            is ParallaxWallpaper -> {
                val view = ParallaxWallpaperView(context)
                view.setWallpaperId(wallpaperId)
                WallpaperProvider(wallpaperContainer, view.wallpaperLogic)
            }
            else -> {
                // Any content type other than the three handled above throws.
                throw IllegalStateException("Not supported: $wallpaperId")
            }
        }
    }
}
