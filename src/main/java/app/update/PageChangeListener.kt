/*
 * Moves the update indicator on each page change by calling the presenter's updatePosition;
 * reselecting the current page does nothing.
 */
package app.update

import app.navigation.PageNavigator
import drawermenu.MenuEntry

internal class PageChangeListener(presenter: AppUpdatePresenter) : PageNavigator.PageListener {
    private val presenter: AppUpdatePresenter = presenter

    override fun onPageChanged(
        previousPage: MenuEntry
    ) {
        presenter.updatePosition()
    }

    override fun onPageReselected() {}
}
