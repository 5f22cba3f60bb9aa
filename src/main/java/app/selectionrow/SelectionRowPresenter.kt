/*
 * Presents the selection row. While the row is attached, it mirrors the video manager's current
 * video into the player, and refresh logs the click, pushes a wallpaper list page and calls the
 * interstitial controller. The page's ids come from the repository, filtered by source type,
 * mapped to content ids and shuffled.
 */
package app.selectionrow

import app.ads.PromptController
import app.analytics.WallpaperEventTracker
import app.strings.LocalizedStrings
import app.video.VideoManager
import data.wallpaper.WallpaperRepository
import java.util.Collections
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack as WallpaperListViewManager
import content.UnityWallpaperSource

class SelectionRowPresenter(
    view: SelectionRowViewBinder,
    val adsInterstitialManager: PromptController,
    val eventManager: WallpaperEventTracker,
    val stringManager: LocalizedStrings,
    val wallpaperListViewManager: WallpaperListViewManager,
    val videoManager: VideoManager,
    val wallpaperRepository: WallpaperRepository,
) : SelectionRowLifecycle {

    val view: SelectionRowViewPort = view

    /**
     * Computed once at construction, so every refresh of this instance shows the same order, and
     * wallpapers added to the repository later are not included.
     */
    val wallpapers: List<String> = wallpaperRepository.getWallpaperIds().map {
        wallpaperRepository.getWallpaper(it)
    }
        .filterIsInstance<UnityWallpaperSource>()
        .map { it.contentId }
        .toMutableList()
        .also { Collections.shuffle(it) }

    val videoListener = VideoStateListener(this)

    override fun onAttachedToWindow() {
        videoManager.addListener(videoListener)
        // Plays the current video if there is one, otherwise frees the player; visibility follows
        // the same null check.
        videoManager.currentVideoId?.let { videoId: String ->
            view.setVideoId(videoId)
        } ?: view.releasePlayer()

        view.setVisible(videoManager.currentVideoId != null)
    }

    override fun onDetachedFromWindow() {
        videoManager.removeListener(videoListener)
    }

    override fun refresh() {
        eventManager.onDiscoverOurSelectionClicked()

        val title = stringManager.getString(2131887090)
        val page = WallpaperListPage(
                index = 0,
                contentIds = wallpapers,
                title = title,
        )
        wallpaperListViewManager.push(page)
        adsInterstitialManager.shouldPrompt()
    }
}
