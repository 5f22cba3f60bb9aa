/*
 * Sets a thumbnail's visibility to a fixed value when run: on a HomeWallpaperView for mode 0, and
 * on a HomeHeaderView for any other mode.
 */
package wallpaper3

import android.view.View
import android.widget.FrameLayout
import wallpaper.battery.HomeHeaderView

internal class VisibilityRunnable(
    private val layout: FrameLayout,
    private val visible: Boolean,
    private val mode: Int
) : Runnable {
    override fun run() {
        // The layout must match the mode, or the cast throws.
        when (mode) {
            0 -> (layout as HomeWallpaperView).thumbnailView.apply {
                visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> (layout as HomeHeaderView).thumbnailView.apply {
                visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
