/*
 * Recomputes the presenter's visibility on every wallpaper stack change, whatever the page or
 * operation.
 */
package ui.valmevel

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

class ValmeVelWallpaperListener(
    private val presenter: ValmeVelPresenter
) : WallpaperStack.StackListener {
    override fun onStackChanged(
        page: WallpaperListPage?,
        operation: WallpaperStack.StackOperation
    ) {
        presenter.refreshVisibility()
    }
}
