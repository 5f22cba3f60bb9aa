/*
 * Implements the battery watcher view on top of ValmeVelActivity. It closes the screen, shows the
 * charge button, writes a formatted battery percentage and drives video playback. loadVideo hands
 * the URL to the overlay player, sets startTarget on the activity's batteryReceiver and runs it.
 * playVideo builds an ExoPlayer source that plays from zero up to the clip end once and then
 * repeats the clip. finishAffinity finishes the activity and returns to MainActivity, while
 * finishAffinity2 only closes.
 */
package battery.watcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.battery_watcher_activity.ValmeVelActivity
import com.ralvalor.wallpaper.main_activity.MainActivity
import com.safedk.android.utils.Logger
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ClippingMediaSource
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.LoopingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

class ValmeVelViewActions(private val activity: ValmeVelActivity) : ValmeVelView2 {

    /**
     * Closes this activity and those below it in its affinity without opening another screen.
     */
    override fun finishAffinity2() {
        activity.finishAffinity()
    }

    override fun showVideoView() {
        // Makes the charge button visible; nothing here hides it again.
        activity.chargeButton.value.visibility = View.VISIBLE
    }

    override fun loadVideo(videoUrl: String, destPercent: Float) {
        activity.overlayLazy.value.playUrl(videoUrl)
        activity.batteryReceiver.startTarget = destPercent
        activity.batteryReceiver.run()
    }

    override fun playVideo(startProgressMs: Long, videoUrl: String, endProgressMs: Long) {
        val videoView = activity.overlayLazy.value
        // ClippingMediaSource takes microseconds, so milliseconds are scaled by 1000: for example,
        // 2500 ms becomes 2,500,000 µs.
        val startUs = startProgressMs * 1000
        val endUs = 1000 * endProgressMs
        val player = videoView.player
        // Playback starts as soon as the player is prepared.
        player.playWhenReady = true
        val uri = Uri.parse(videoUrl)
        val sourceFactory = ProgressiveMediaSource.Factory(DefaultDataSourceFactory(activity))
        val source = sourceFactory.createMediaSource(MediaItem.fromUri(uri))
        // Plays from the beginning up to the end position once, then loops the start..end clip
        val firstPass = ClippingMediaSource(source, 0L, endUs)
        // With start 2000 ms and end 4000 ms, the player plays 0–4 s once and then loops 2–4 s.
        val loop = LoopingMediaSource(ClippingMediaSource(source, startUs, endUs))
        player.setMediaSource(ConcatenatingMediaSource(firstPass, loop))
        // prepare must follow setMediaSource so the player loads the concatenated source.
        player.prepare()
    }

    override fun finishAffinity() {
        val activity = this.activity
        // The activity is finished first, and MainActivity is then started from it.
        activity.finish()
        val intent = Intent(activity,MainActivity::class.java)
        logAndStartActivity(activity, intent)
    }

    override fun showBatteryLevel(batteryLevel: Int) {
        // The format string receives the percent as its single argument.
        val format = activity.getString(R.string.battery_watcher_view_battery_level)
        (activity.toggleButton.value as TextView).text = String.format(format, batteryLevel)
    }

    companion object {

        fun logAndStartActivity(context: Context, intent: Intent?) {
            // The call is logged before the null check, so a null intent is logged but starts
            // nothing.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
