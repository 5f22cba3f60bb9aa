/*
 * Recomputes the system bars and colors on any wallpaper stack change, ignoring the page and
 * operation, because a non-empty stack forces the light look.
 */
package mainactivity

import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack

internal class MainActivityWallpaperListListener(private val controller: MainActivityPresenter) :
	WallpaperStack.StackListener {
	
	override fun onStackChanged(
		page: WallpaperListPage?,
		operation: WallpaperStack.StackOperation
	) {
		controller.updateSystemBars()
		controller.updateStatusBarColor()
	}
}
