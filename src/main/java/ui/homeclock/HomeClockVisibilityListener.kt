/*
 * Forwards each visibility-state change to the presenter, so clock visibility is recomputed.
 */
package ui.homeclock

import visibility.VisibleState

class HomeClockVisibilityListener(
    private val presenter: HomeClockPresenter
) : VisibleState.VisibilityListener {
    override fun onChanged() {
        presenter.refreshVisibility()
    }
}
