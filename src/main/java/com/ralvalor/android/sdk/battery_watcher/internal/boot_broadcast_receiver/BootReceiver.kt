package com.ralvalor.android.sdk.battery_watcher.internal.boot_broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import battery.BatteryAppContainer

/**
 * Enabled once a battery watcher is started; after a reboot it starts the battery connection
 * again (the controller checks that a watcher is still chosen).
 */
class BootReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) {
            return
        }
        BatteryAppContainer.instance?.watcherLazy?.value?.start()
    }
}
