/*
 * Keeps the wallpaper list view in step with the page stack after notifying the presenter. It
 * shows the top page's title, hides the view when the stack is empty, and scrolls to and selects
 * the top page's tab.
 */
package wallpaper.list

import drawermenu.MenuEntry

class PresenterStackChangeListener(
    private val presenter: WallpaperListPresenter
) : WallpaperStack.StackListener {

    override fun onStackChanged(cleanPage: WallpaperListPage?, operation: WallpaperStack.StackOperation) {

        presenter.onWallpaperStackChanged()

        val stack = presenter.stack
        val page = stack.peek()
        val title = page?.title.orEmpty()
        val view = presenter.view
        view.setTitle(title)
        val visible = stack.peek() != null
        view.setVisible(visible)

        // This is false only when a page is pushed onto an empty stack; a pop always passes the
        // removed page, so it animates.
        val animate = cleanPage != null

        val topPage = stack.peek()
        val homeTabManager = presenter.liveWallpaperManager
        if (topPage == null) {
            if (presenter.navigator.getPage() != MenuEntry.HOME) {
                homeTabManager.selectedTab = null
            }
        } else {
            val position = topPage.index
            view.setCurrentItem(position, animate)

            val wallpaperTabs = presenter.getWallpaperTabs()
            // An index past the end of the tab list yields a null tab; for example, index 4 with 3
            // tabs clears the selection.
            val tab = wallpaperTabs.takeIf {
                position < it.size
            }?.get(position)
            homeTabManager.selectedTab = tab
        }
    }

}
