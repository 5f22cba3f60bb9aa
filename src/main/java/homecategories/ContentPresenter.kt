/*
 * Decides which category ids the categories strip shows for a content id, and whether the strip is
 * visible. Both setContentId and attaching to the window call refresh. Refresh looks the id up
 * first as a wallpaper, then as a watcher entry, and sets visibility from the fullscreen flag. A
 * FullscreenListener is registered only while attached, and it updates visibility without
 * rebinding.
 */
package homecategories

import drabevan.ValmeVelRepository
import data.wallpaper.WallpaperRepository
import observable.bools.BoolObservable

class ContentPresenter(
    val view: CategoriesView,
    val valmeVelRepository: ValmeVelRepository,
    val homeFullscreenManager: BoolObservable,
    val wallpaperRepository: WallpaperRepository
) : ContentBinder {

    private val fullscreenListener = FullscreenListener(presenter = this)
    private var contentId: String? = null

    override fun setContentId(contentId: String?) {
        // The same id as before, including null followed by null, skips the refresh.
        if (this.contentId == contentId) {
            return
        }

        this.contentId = contentId

        refresh()
    }

    private fun refresh() {
        // A null id leaves the bound categories unchanged and only updates visibility.
        contentId?.let { localContentId ->
            val contentLoadedForCurrentOrientation = wallpaperRepository.hasWallpaper(
                contentId = localContentId,
            )
            val isWatcher = valmeVelRepository.hasWatcher(valmeVelId = localContentId)

            // Wallpaper data wins when the id exists in both repositories.
            val categoryIds: List<String> = if (contentLoadedForCurrentOrientation) {
                wallpaperRepository.getWallpaper(localContentId).categoryIds
            } else if (isWatcher) {
                valmeVelRepository.getValmeVel(localContentId).wallpaperCategoryIds
            } else {
                // An id known to neither repository throws, so callers must pass only ids that one
                // of them holds.
                throw IllegalStateException("Unknown content type.")
            }

            view.bindCategories(
                contentId = localContentId,
                categoryIds = categoryIds
            )
        }

        // The strip is visible exactly when not fullscreen; for example, fullscreen true hides it.
        view.setVisible(visible = !homeFullscreenManager.getValue())
    }

    override fun onAttachedToWindow() {
        // The listener is added before refreshing, and the refresh shows any changes made while
        // the view was detached.
        homeFullscreenManager.addListener(listener = fullscreenListener)

        refresh()
    }

    override fun onDetachedFromWindow() {
        homeFullscreenManager.removeListener(listener = fullscreenListener)
    }
}
