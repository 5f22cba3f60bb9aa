package app.video

import com.ralvalor.wallpaper.main_activity_video_view.MainActivityVideoView
import video.player.types.PlaybackEvents

internal class PlaybackListener(private val videoView: MainActivityVideoView) : PlaybackEvents {
    override fun onStateChanged() {
        MainActivityVideoView.userActionOf(videoView).refreshView()
    }

    /**
     * Errors trigger nothing; only state changes call refreshView.
     */
    override fun onPlaybackError() {}
}
