/*
 * Recomputes profile visibility on every wallpaper stack change. The profile stays hidden while
 * any wallpaper page is on the stack or another page is current.
 */
package app.profile.view

import drawermenu.MenuEntry
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

class ProfileViewWallpaperListener(
    private val presenter: ProfileViewPresenter
) : WallpaperStack.StackListener {

    /**
     * The changed page and the operation are ignored; only the stack's top after the change
     * matters.
     */
    override fun onStackChanged(page: WallpaperListPage?, operation: WallpaperStack.StackOperation) {
        presenter.run {
            content.setVisible(
                wallpaperListViewManager.peek() == null
                        && mainActivityPageCurrentManager.getPage() == MenuEntry.PROFILE
            )
        }
    }
}
