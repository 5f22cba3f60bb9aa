/*
 * Turns the boot receiver declared in the manifest on or off through the package manager, and
 * BootManagerImpl triggers it through the BootListener interface.
 */
package com.ralvalor.wallpaper.boot

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

class BootComponentSwitch(private val context: Context) : BootManagerImpl.BootListener {
    /**
     * DONT_KILL_APP keeps the app process running while its component state changes.
     */
    override fun enableBootReceiver() {
        this.context.packageManager.setComponentEnabledSetting(
            ComponentName(this.context, (BootManagerImpl.BootBroadcastReceiver::class.java)),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    override fun disableBootReceiver() {
        this.context.packageManager.setComponentEnabledSetting(
            ComponentName(this.context, (BootManagerImpl.BootBroadcastReceiver::class.java)),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }
}
