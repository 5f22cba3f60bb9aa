/*
 * Any change to the wallpaper stack re-checks bar visibility. The page and operation arguments are
 * not used.
 */
package app.bottombar.ui

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

class WallpaperListChangeListener(val presenter: BottomBarPresenterImpl) : WallpaperStack.StackListener {

    override fun onStackChanged(page: WallpaperListPage?, operation: WallpaperStack.StackOperation) {
        presenter.updateFullscreenVisibility()
    }
}
