/*
 * After a page change, repaints indicators, background, icons, label colors and visibility. All of
 * these depend on the current page.
 */
package app.bottombar.ui

import app.navigation.PageNavigator
import drawermenu.MenuEntry

class PageChangeListener(val presenter: BottomBarPresenterImpl) : PageNavigator.PageListener {

    /**
     * previousPage is not used, because every value is read back from the navigator.
     */
    override fun onPageChanged(previousPage: MenuEntry) {
        val bottomBar = presenter
        bottomBar.updatePageSelections()
        val backgroundColor = bottomBar.getThemeBarStyle().backgroundColor
        bottomBar.view.setBackgroundColor(backgroundColor)
        bottomBar.updatePageIcons()
        bottomBar.updateFullscreenVisibility()
    }

    /**
     * A tap on the current page leaves the bar unchanged.
     */
    override fun onPageReselected() {
    }
}
