/*
 * On every wallpaper list stack change, updates the Unity wallpaper type, toggles home visibility
 * and, when home is visible, records the current page's id as the selected tab.
 */
package app.home

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

internal class ListPageListener(private val presenter: HomePresenter) : WallpaperStack.StackListener{
    override fun onStackChanged(page: WallpaperListPage?, operation: WallpaperStack.StackOperation) {
        HomePresenter.updateUnityView(presenter)
        val homeVisible = presenter.isHomeVisible()
        presenter.view.setVisible(homeVisible)
        if (presenter.isHomeVisible()) {
            // Needs contentList to cover the pager's current page; with an empty list this
            // indexing throws.
            val id = presenter.contentList[presenter.view.getCurrentPage()]
            presenter.mainActivityDisplayedContentManager.selectedTab = id
        }
    }
}
