/*
 * Opens ValmeVelActivity whenever a connection change finds the device charging, starting it from
 * the app graph's context. The shared logAndStartActivity logs the call and then skips a null
 * intent.
 */
package battery.watcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.di.AppGraph
import battery.ValmeVel
import com.ralvalor.wallpaper.battery_watcher_activity.ValmeVelActivity
import com.safedk.android.utils.Logger

class BatteryConnectionListener(private val presenter: BatteryConnectionWatcher) : ValmeVel.ChangeListener {

    override fun onChanged() {
        if (!this.presenter.batteryConnectionManager.isCharging) {
            return
        }
        // AppGraph.current must be set, or this throws a NullPointerException.
        val appGraph = AppGraph.current!!
        val context = appGraph.context
        val intent = Intent(context, ValmeVelActivity::class.java)
        // A non-Activity context has no task to launch into, so NEW_TASK is required there.
        // CLEAR_TOP brings an existing instance in the task forward instead of stacking a new one
        // on top.
        if (context !is Activity) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        logAndStartActivity(context, intent)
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
