package app.video

import com.ralvalor.wallpaper.main_activity_video_view.MainActivityVideoView
import video.player.types.VideoPlayerListener

internal class PlaybackListener(private val videoView: MainActivityVideoView) : VideoPlayerListener {
    override fun onPlaybackStateChanged() {
        MainActivityVideoView.userActionOf(videoView).refreshView()
    }

    /**
     * The start of playback triggers nothing; only state changes call refreshView.
     */
    override fun onPlaybackStarted() {}
}
