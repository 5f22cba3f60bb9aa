/*
 * Reacts to menu page changes the same way ListPageListener reacts to stack changes. Reselecting
 * the current page scrolls home back to its first page, but only when home is visible.
 */
package app.home

import drawermenu.MenuEntry
import app.navigation.PageNavigator

internal class PageChangeListener(private val presenter: HomePresenter) : PageNavigator.PageListener{
    override fun onPageChanged(previousPage: MenuEntry) {
        HomePresenter.updateUnityView(presenter)
        val homeVisible = presenter.isHomeVisible()
        presenter.view.setVisible(homeVisible)
        if (presenter.isHomeVisible()) {
            // Needs contentList to cover the pager's current page, as in ListPageListener.
            val id = presenter.contentList[presenter.view.getCurrentPage()]
            presenter.mainActivityDisplayedContentManager.selectedTab = id
        }
    }

    override fun onPageReselected() {
        if (presenter.isHomeVisible()) {
            presenter.view.showFirstPage()
        }
    }
}
