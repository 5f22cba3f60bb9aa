/*
 * Adapts the selection row view to its port by driving its embedded video player: visibility
 * switches between VISIBLE and GONE, ids go straight to playUrl, and releasing also clears
 * currentUrl.
 */
package app.selectionrow

import android.view.View
import com.ralvalor.wallpaper.wallpapers_view_our_selection_row_view.WallpapersViewOurSelectionRowView

class SelectionRowViewBinder(
    private val rowView: WallpapersViewOurSelectionRowView,
) : SelectionRowViewPort {

    override fun setVisible(visible: Boolean) {
        rowView.videoPlayer.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun setVideoId(videoId: String) {
        rowView.videoPlayer.playUrl(videoId)
    }

    override fun releasePlayer() {
        with(rowView.videoPlayer) {
            player.release()
            currentUrl = null
        }
    }
}
