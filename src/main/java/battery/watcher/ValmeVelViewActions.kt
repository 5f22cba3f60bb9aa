package battery.watcher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.battery_watcher_activity.ValmeVelActivity
import com.ralvalor.wallpaper.main_activity.MainActivity
import com.safedk.android.utils.Logger
import d3.d_2
import d3.h_2
import d3.m_2
import d3.x_2
import e2.i0_2

class ValmeVelViewActions(private val activity: ValmeVelActivity) : ValmeVelView2 {

    /**
     * Closes this activity and those below it in the task, without opening anything else.
     */
    override fun finishAffinity2() {
        activity.finishAffinity()
    }

    override fun showVideoView() {
        activity.chargeButton.value.visibility = View.VISIBLE
    }

    /**
     * The seek task picks the clip for destPercent and waits until the video duration is known
     * before playing it.
     */
    override fun loadVideo(videoUrl: String, destPercent: Float) {
        activity.overlayLazy.value.playUrl(videoUrl)
        activity.batteryReceiver.startTarget = destPercent
        activity.batteryReceiver.run()
    }

    override fun playVideo(startProgressMs: Long, videoUrl: String, endProgressMs: Long) {
        val videoView = activity.overlayLazy.value
        // The player takes positions in microseconds: 24000 ms becomes 24,000,000.
        val startUs = startProgressMs * 1000
        val endUs = 1000 * endProgressMs
        videoView.currentUrl = videoUrl
        val player = videoView.player
        player.setPlayWhenReady(true)
        val uri = Uri.parse(videoUrl)
        val sourceFactory = x_2.b_2(videoView.dataSourceFactory)
        val itemBuilder = i0_2.b_2()
        itemBuilder.b = uri
        val source = sourceFactory.a(itemBuilder.a())
        // Plays from the beginning up to the end position once, then loops the start..end clip
        val firstPass = d_2(source, 0L, endUs)
        val loop = m_2(d_2(source, startUs, endUs))
        player.l(h_2(firstPass, loop))
        videoView.startPlayback()
    }

    /**
     * Unlike finishAffinity2, this finishes only this activity and then opens MainActivity.
     */
    override fun finishAffinity() {
        val activity = this.activity
        activity.finish()
        val intent = Intent(activity,MainActivity::class.java)
        logAndStartActivity(activity, intent)
    }

    override fun showBatteryLevel(batteryLevel: Int) {
        val format = activity.getString(R.string.battery_watcher_view_battery_level)
        // batteryLevel is a whole percentage, e.g. 47.
        activity.toggleButton.value.text = String.format(format, batteryLevel)
    }

    companion object {

        fun logAndStartActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
