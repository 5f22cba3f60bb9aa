package app.valnelia

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

/**
 * Listener that listens to the changes in the displayed wallpaper list.
 *
 * @property controller Controller to which the listener belongs.
 */
class WallpaperListListener(val controller: MainActivityController) : WallpaperStack.StackListener {
    override fun onStackChanged(currentPage: WallpaperListPage?, stackOperation: WallpaperStack.StackOperation) {
        // Page and operation are ignored; refreshVisibility reads the stack top itself through
        // peek.
        controller.refreshVisibility()
    }
}
