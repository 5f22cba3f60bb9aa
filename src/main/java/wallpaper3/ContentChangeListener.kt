/*
 * On each tab change, shows the presenter's thumbnail unless the selected tab equals the content
 * id the presenter has bound.
 */
package wallpaper3

import app.hometab.HomeTabState

internal class ContentChangeListener(
    private val presenter: HomeWallpaperVideoPresenter
) : HomeTabState.TabChangeListener {
    override fun onChanged() {
        presenter.binder.setThumbnailVisible(
            /* visible = */ presenter.mainActivityDisplayedContentManager.selectedTab != presenter.currentContentId
        )
    }
}
