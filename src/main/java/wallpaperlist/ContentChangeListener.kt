/*
 * When the home tab changes, shows the thumbnail unless the selected tab equals the presenter's
 * current wallpaper id.
 */
package wallpaperlist

import app.hometab.HomeTabState

class ContentChangeListener(val presenter: WallpaperPresenter) :
    HomeTabState.TabChangeListener {

    override fun onChanged() {
        presenter.view.setThumbnailVisible(
            presenter.mainActivityDisplayedContentManager.selectedTab != presenter.currentWallpaperId
        )
    }
}
