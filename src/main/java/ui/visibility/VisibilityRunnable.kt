/*
 * Applies a deferred visibility change. run() picks a target by the numeric type and casts target
 * to match, so type and target must be paired correctly at construction or run() throws
 * ClassCastException.
 */
package ui.visibility

import android.view.View
import app.wallpaper.list.WallpaperListItemView
import com.ralvalor.wallpaper.main_activity_video_view.MainActivityVideoView

/**
 *  A [Runnable] that performs one of several deferred actions, selected by [type].
 */
class VisibilityRunnable(private val type: Int, private val target: Any, private val visible: Boolean) :
    Runnable {

    override fun run() {
        when (type) {
            0 -> { val backgroundTask = target as g2.k_2.a_2
                backgroundTask.b.l(visible)
            }
            1 -> {
                val videoView = target as MainActivityVideoView
                // Hiding uses GONE rather than INVISIBLE, so the view also gives up its layout
                // space.
                videoView.visibility = if (visible) View.VISIBLE else View.GONE
            }
            else -> {
                val background = target as WallpaperListItemView
                background.overlayView.visibility = if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
