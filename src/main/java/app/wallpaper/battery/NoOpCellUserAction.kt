/*
 * Ignores every callback; ZentaVelView uses it in edit mode so that no app services are looked up.
 */
package app.wallpaper.battery

import android.app.Activity

class NoOpCellUserAction: CellUserAction {
    override fun onActivityAttached(context: Activity) {}

    override fun onViewModelSet(viewModel: WallpaperCategoryCellViewModel) {}

    override fun onAttachedToWindow() {}

    override fun onDetachedFromWindow() {}
}
