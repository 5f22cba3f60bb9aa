/*
 * After a page change, shows the Gravity view only if the wallpaper stack is empty and the current
 * page is GRAVITY. When a page is reselected under that same condition, scrolls the view to the
 * top.
 */
package app.solbeto

import drawermenu.MenuEntry
import app.navigation.PageNavigator

class GravityPageListener(private val presenter: GravityPresenter) : PageNavigator.PageListener {

    override fun onPageChanged(previousPage: MenuEntry) {
        presenter.view.setVisible(presenter.wallpaperListViewManager.peek() == null
                                          && presenter.mainActivityPageCurrentManager.getPage() == MenuEntry.GRAVITY)
    }

    override fun onPageReselected() {
        if (presenter.wallpaperListViewManager.peek() == null
                && presenter.mainActivityPageCurrentManager.getPage() == MenuEntry.GRAVITY) presenter.view.scrollToTop()
    }
}
