/*
 * Reads the battery level as a fraction from the sticky battery broadcast and passes change
 * callbacks to registered listeners. One receiver is shared by all listeners. It is registered
 * with the context when the first listener arrives and unregistered when the last one leaves, so
 * no broadcast is watched while the list is empty.
 */
package batterystate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import battery.BatteryLevelSource

/**
 * Battery level from the sticky ACTION_BATTERY_CHANGED broadcast. The broadcast is watched only
 * while a listener is registered.
 */
class BatteryStateReader(private val context: Context) : BatteryLevelSource {

    private val listeners = ArrayList<BatteryLevelSource.LevelListener>()

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listeners.toList().forEach { it.onLevelChanged() }
        }
    }

    /**
     * 0 to 1; 0 when no battery broadcast is available.
     */
    override fun getLevel(): Float {
        // A null receiver only returns the sticky broadcast and registers nothing.
        val intent = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return 0f
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Missing extras come back as -1, and a zero scale would otherwise give infinity or NaN.
        if (level < 0 || scale <= 0) {
            return 0f
        }
        // For example, level 45 on scale 100 gives 0.45.
        return level.toFloat() / scale
    }

    override fun addListener(listener: BatteryLevelSource.LevelListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
        if (listeners.size == 1) {
            context.registerReceiver(receiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        }
    }

    override fun removeListener(listener: BatteryLevelSource.LevelListener) {
        if (!listeners.remove(listener)) {
            return
        }
        if (listeners.isEmpty()) {
            context.unregisterReceiver(receiver)
        }
    }
}
