/*
 * Keeps the categories, actions and thumbnail views on one wallpaper id and hides the thumbnail
 * while that id is the selected home tab. The id arrives through selectWallpaper on bind.
 * Attaching pushes the id again and subscribes to tab changes, which ContentChangeListener turns
 * into thumbnail visibility updates.
 */
package wallpaperlist

import app.hometab.HomeTabState

class WallpaperPresenter(
    val view: WallpaperViewSink,
    val mainActivityDisplayedContentManager: HomeTabState
) :
    WallpaperActions {

    val contentListener = ContentChangeListener(this)
    /**
     * Null until the first selectWallpaper call, so an attach before that pushes null ids to the
     * views.
     */
    var currentWallpaperId: String? = null

    override fun selectWallpaper(wallpaperId: String) {
        // Binding the same id again returns early, so a recycled row whose id is unchanged does no
        // view work.
        if (this.currentWallpaperId == wallpaperId) {
            return
        }

        this.currentWallpaperId = wallpaperId

        view.setCategoriesContentId(currentWallpaperId)
        view.setActionsContentId(currentWallpaperId)
        view.setThumbnailContentId(currentWallpaperId)
        view.setThumbnailVisible(
            mainActivityDisplayedContentManager.selectedTab != currentWallpaperId
        )
    }

    override fun onAttachedToWindow() {
        mainActivityDisplayedContentManager.addListener(contentListener)
        view.setCategoriesContentId(currentWallpaperId)
        view.setActionsContentId(currentWallpaperId)
        view.setThumbnailContentId(currentWallpaperId)
        view.setThumbnailVisible(
            mainActivityDisplayedContentManager.selectedTab != currentWallpaperId
        )
    }

    override fun onDetachedFromWindow() {
        mainActivityDisplayedContentManager.removeListener(contentListener)
    }

}
