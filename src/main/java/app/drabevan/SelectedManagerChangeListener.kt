/*
 * Shows the welcome card through its presenter on every page selection change.
 */
package app.drabevan

import app.pagestate.PageSelectionState

class SelectedManagerChangeListener(
    private val presenter: ValmeVelWelcomePresenter
) : PageSelectionState.PageSelectionListener {

    override fun onChanged() {
        presenter.setVisible(true)
    }
}
