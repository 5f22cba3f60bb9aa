/*
 * Callbacks that a cell view forwards to whatever handles its clicks, binding and attachment.
 */
package app.wallpaper.battery

import android.app.Activity

interface CellUserAction {
    fun onActivityAttached(context: Activity)

    fun onViewModelSet(viewModel: WallpaperCategoryCellViewModel)

    fun onAttachedToWindow()

    fun onDetachedFromWindow()
}
