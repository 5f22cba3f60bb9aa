/*
 * Recomputes the presenter's visibility after each page change; reselecting the current page does
 * nothing.
 */
package ui.valmevel

import app.navigation.PageNavigator
import drawermenu.MenuEntry

class ValmeVelPageListener(
    private val presenter: ValmeVelPresenter
) : PageNavigator.PageListener {
    override fun onPageChanged(previousPage: MenuEntry) {
        presenter.refreshVisibility()
    }

    override fun onPageReselected() {

    }
}
