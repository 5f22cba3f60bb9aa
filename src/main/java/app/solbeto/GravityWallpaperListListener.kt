/*
 * Whenever the wallpaper stack changes, decides visibility again from the stack's top and the
 * current page. The view shows only when the stack is empty and the page is GRAVITY.
 */
package app.solbeto

import drawermenu.MenuEntry
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

class GravityWallpaperListListener(private val presenter: GravityPresenter) : WallpaperStack.StackListener {

    override fun onStackChanged(page: WallpaperListPage?, operation: WallpaperStack.StackOperation) {
        presenter.view.setVisible(presenter.wallpaperListViewManager.peek() == null
                                          && presenter.mainActivityPageCurrentManager.getPage() == MenuEntry.GRAVITY)
    }
}
