/*
 * When the selected home tab changes, shows the thumbnail unless the selected tab equals the
 * presenter's valmeVelId.
 */
package wallpaper.battery

import app.hometab.HomeTabState

internal class DisplayedContentChangeObserver(
  private val presenter: ValmeVelPresenter
) : HomeTabState.TabChangeListener {
  override fun onChanged() {
    presenter.view.setThumbnailVisible(
      presenter.mainActivityDisplayedContentManager.selectedTab != presenter.valmeVelId
    )
  }
}
