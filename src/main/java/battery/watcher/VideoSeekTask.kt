/*
 * Maps a battery level fraction to a clip of the video and asks the presenter to play it. Until
 * the overlay has a URL and a known duration, it re-posts itself every 30 ms.
 */
package battery.watcher

import com.ralvalor.wallpaper.battery_watcher_activity.ValmeVelActivity
import kotlin.math.floor

/**
 * Marks the duration as not yet known, and run checks for this value.
 */
private const val TIME_UNSET = -9223372036854775807L

class VideoSeekTask(private val activity: ValmeVelActivity) : Runnable {
    var startTarget = -1f
    var playLevelStart : Float = -1f
    var playLevelEnd : Float = -1f
    var videoDuration = TIME_UNSET
    var playTimeStart : Long = 0
    var playTimeEnd : Long = 0

    override fun run() {
        // Rounds down to a tenth and spans 0.2/3 of the video: for example, startTarget 0.47 gives
        // 0.4 to about 0.4667, which on a 60000 ms video is 24000 to about 28000 ms.
        playLevelStart = floor(startTarget * 10) / 10
        playLevelEnd = playLevelStart + 0.2f / 3

        val overlay = this.activity.overlayLazy.value
        videoDuration = overlay.durationMs
        playTimeStart = (playLevelStart*videoDuration).toLong()
        playTimeEnd = (playLevelEnd*videoDuration).toLong()

        val videoUri = overlay.url
        // Times computed from an unset duration are discarded because this check returns before
        // playClip.
        if (videoUri == null || videoDuration == TIME_UNSET) {
            // No video URL or duration yet, so keep waiting.
            this.activity.handler.postDelayed(this, 30)
            return
        }
        this.activity.presenter.playClip(playTimeStart, playTimeEnd)
    }
}
