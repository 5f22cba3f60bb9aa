/*
 * Implements VideoViewScreen on a MainActivityVideoView, turning presenter calls into changes on
 * its player view, progress bar and thumbnail. The visibility setters use GONE rather than
 * INVISIBLE, so hidden parts take no layout space. The player is set up lazily: addLayoutListener
 * waits for the next global layout pass before calling initPlayer.
 */
package app.video

import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import com.ralvalor.wallpaper.main_activity_video_view.MainActivityVideoView
import video.player.types.PlaybackState

/**
 * Class that bridges the View with the presenter.
 *
 */
class VideoViewAdapter(private val videoView: MainActivityVideoView) :
    VideoViewScreen {
    override fun setVisible(visible: Boolean) {
        videoView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun playVideo(url: String) {
        videoView.playerView.playUrl(url)
    }

    override fun setProgressVisible(visible: Boolean) {
        videoView.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setPlaceholderVisible(visible: Boolean) {
        videoView.thumbnailView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setContentId(contentId: String?) {
        videoView.thumbnailView.setContentId(contentId)
    }

    /**
     * Both the player and the player view's stored url are reset, so after release the view holds
     * no url.
     */
    override fun releaseVideo() {
        val playerView = videoView.playerView
        playerView.player.stop()
        playerView.currentUrl = null
    }

    /**
     * Re-dispatches the event through the view's own touch handling.
     */
    override fun forwardTouchEvent(event: MotionEvent) {
        videoView.dispatchTouchEvent(event)
    }

    override fun addLayoutListener() {
        videoView.let { view: MainActivityVideoView ->
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removing itself first makes initPlayer run once, on the first layout pass,
                    // even though global layout fires again on every later layout change.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    MainActivityVideoView.initPlayer(view)
                }
            })
        }
    }

    override val isBuffering: Boolean
        get() {
            val state = videoView.playerView.state
            return state == PlaybackState.STATE_BUFFERING
        }
}
