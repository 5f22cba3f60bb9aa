/*
 * Refreshes a presenter's Unity background visibility whenever the home tab changes.
 */
package app.wallpaper.list

import app.hometab.HomeTabState

internal class DisplayedContentListener(private val presenter: WallpaperListPresenter) : HomeTabState.TabChangeListener {
    override fun onChanged() {
        // Visible whenever the selected tab differs from the presenter's id.
        val displayed = presenter.mainActivityDisplayedContentManager.selectedTab != presenter.wallpaperId

        presenter.view.setUnityVisible(displayed)
    }
}
