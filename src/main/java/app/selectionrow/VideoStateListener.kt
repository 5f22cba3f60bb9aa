/*
 * Repeats the presenter's attach-time sync on every video change: play the current video or
 * release the player, visible only when a video exists.
 */
package app.selectionrow

import app.video.VideoManager

class VideoStateListener(
    private val presenter: SelectionRowPresenter,
) : VideoManager.Listener {

    override fun onChanged() {
        presenter.videoManager.currentVideoId?.let { videoId: String ->
            presenter.view.setVideoId(videoId)
        } ?: presenter.view.releasePlayer()

        presenter.view.setVisible(presenter.videoManager.currentVideoId != null)
    }
}
