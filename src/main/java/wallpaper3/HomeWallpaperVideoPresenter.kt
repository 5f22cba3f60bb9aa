/*
 * Pushes one content id to the binder's categories, actions and thumbnail views, and hides the
 * thumbnail while that id is the selected tab. A ContentChangeListener is registered on attach and
 * removed on detach, so the thumbnail's visibility follows tab changes only while the view is in a
 * window.
 */
package wallpaper3

import app.hometab.HomeTabState

/**
 * [HomeWallpaperUserAction] implementation binding the content of a [HomeWallpaperView]
 * and keeping its thumbnail visibility in sync with the displayed content.
 */
internal class HomeWallpaperVideoPresenter(
    val binder: HomeWallpaperBinder,
    val mainActivityDisplayedContentManager: HomeTabState,
) : HomeWallpaperUserAction {
    var currentContentId: String? = null
        private set

    private val displayedListener = ContentChangeListener(this)

    override fun bindContentId(videoContentId: String) {
        // Binding the same id twice in a row makes no binder calls.
        if (currentContentId == videoContentId) {
            return
        }
        currentContentId = videoContentId
        binder.setCategoriesContentId(contentId = currentContentId!!)
        binder.setActionsContentId(contentId = currentContentId!!)
        binder.setThumbnailContentId(contentId = currentContentId!!)
        val isDisplayed = mainActivityDisplayedContentManager.selectedTab == currentContentId
        binder.setThumbnailVisible(visible = !isDisplayed)
    }

    override fun onAttachedToWindow() {
        mainActivityDisplayedContentManager.addListener(listener = displayedListener)
        // Replays the current id, which is null if none has been bound yet, so a reattached view
        // shows its content and the current thumbnail visibility.
        val contentId = currentContentId
        binder.setCategoriesContentId(contentId = contentId)
        binder.setActionsContentId(contentId = contentId)
        binder.setThumbnailContentId(contentId = contentId)
        binder.setThumbnailVisible(
            visible = mainActivityDisplayedContentManager.selectedTab != contentId
        )
    }

    override fun onDetachedFromWindow() {
        mainActivityDisplayedContentManager.removeListener(
            /* listener = */ displayedListener
        )
    }
}
