package app.valnelia

import app.navigation.PageNavigator
import drawermenu.MenuEntry

/**
 * Listener to the changes in the application pages.
 *
 * @property controller Controller to which the listener belongs.
 */
class PageChangeListener(val controller: MainActivityController) : PageNavigator.PageListener {
    override fun onPageChanged(previousPage: MenuEntry) {
        // previousPage is ignored; visibility depends only on current state.
        controller.refreshVisibility()
    }

    override fun onPageReselected() {}
}
