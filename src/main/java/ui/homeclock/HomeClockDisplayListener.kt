/*
 * Forwards each tab change to the presenter, so clock visibility is recomputed.
 */
package ui.homeclock

import app.hometab.HomeTabState

class HomeClockDisplayListener(
    private val presenter: HomeClockPresenter
) : HomeTabState.TabChangeListener {
    override fun onChanged() {
        presenter.refreshVisibility()
    }
}
