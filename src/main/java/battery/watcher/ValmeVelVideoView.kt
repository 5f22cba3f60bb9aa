/*
 * Acts as a function that finds the activity's video_view player and configures it: no repeat,
 * zoom resize, and volume 0. Each call repeats the lookup and reapplies these settings before
 * returning the view.
 */
package battery.watcher

import com.ralvalor.android.sdk.video_player.VideoPlayerView
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.battery_watcher_activity.ValmeVelActivity
import video.player.types.RepeatMode
import video.player.types.ResizeMode

class ValmeVelVideoView(private val activity: ValmeVelActivity) : () -> VideoPlayerView {

    override fun invoke(): VideoPlayerView {
        val videoView = this.activity.findViewById<VideoPlayerView>(R.id.video_view)
        val controller = videoView
        controller.repeatMode = RepeatMode.REPEAT_MODE_OFF
        controller.setResizeMode(ResizeMode.RESIZE_MODE_ZOOM)
        controller.volumePercent = 0f
        return videoView
    }
}
