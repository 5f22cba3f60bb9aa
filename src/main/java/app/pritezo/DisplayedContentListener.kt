/*
 * On each tab change, shows the view unless the selected tab equals the presenter's current id.
 */
package app.pritezo

import app.hometab.HomeTabState

class DisplayedContentListener(
        private val presenter: ValmeVelPresenter
) : HomeTabState.TabChangeListener {

    override fun onChanged() {
        val isDisplayed = presenter.mainActivityDisplayedContentManager.selectedTab != presenter.valmeVelId
        presenter.view.setVisible(isDisplayed)
    }
}
