/*
 * Recomputes the system bar mode and colors whenever the current page changes; reselecting the
 * same page does nothing.
 */
package mainactivity

import app.navigation.PageNavigator
import drawermenu.MenuEntry

internal class MainActivityPageListener(private val controller: MainActivityPresenter) : PageNavigator.PageListener {

    override fun onPageReselected() {
        // Not used.
    }

    override fun onPageChanged(previousPage: MenuEntry) {
        controller.updateSystemBars()
        controller.updateStatusBarColor()
    }
}
