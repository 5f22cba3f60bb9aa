/*
 * Tracks whether the device is charging and tells registered listeners when that changes. The
 * constructor reads the sticky ACTION_BATTERY_CHANGED broadcast once to set the starting value,
 * and after that onChargingChanged updates the flag and notifies listeners only on a real change.
 * start launches BatteryConnectionService as a foreground service and enables BootReceiver, and
 * does so only when the consent checker reports availability. stop stops the service but leaves
 * BootReceiver enabled.
 */
package garsalor

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.BatteryManager

import androidx.core.content.ContextCompat

import com.ralvalor.android.sdk.battery_watcher.internal.battery_connection_service.BatteryConnectionService
import com.ralvalor.android.sdk.battery_watcher.internal.boot_broadcast_receiver.BootReceiver

import battery.ValmeVel
import battery.ConsentChecker
import battery.watcher.BatteryConnectionChangeListener

import java.util.ArrayList

class BatteryConnectionController(
    val valmeVelDelegate: ConsentChecker,
    val context: Context,
) : ValmeVel {

    private val listeners = ArrayList<ValmeVel.ChangeListener>()

    private val intentFilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)

    private var charging: Boolean = false

    init {
        // Registering a null receiver only returns the current sticky battery intent and registers
        // nothing; when no such intent exists, charging stays false.
        context.registerReceiver(null, intentFilter)?.let { intent ->
            val status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
            // Both CHARGING and FULL map to true; NOT_CHARGING, UNKNOWN and any other value,
            // including the -1 default for a missing extra, map to false.
            charging = when (status) {
                BatteryManager.BATTERY_STATUS_CHARGING -> { true }
                BatteryManager.BATTERY_STATUS_DISCHARGING -> { false }
                BatteryManager.BATTERY_STATUS_FULL -> { true }
                BatteryManager.BATTERY_STATUS_NOT_CHARGING -> { false }
                BatteryManager.BATTERY_STATUS_UNKNOWN -> { false }
                else -> false
            }
        } ?: run { charging = false }
    }

    override fun addChangeListener(listener: ValmeVel.ChangeListener) {
        // Duplicate registrations are ignored, so each listener is notified at most once per
        // change.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Read once at construction, then kept up to date by BatteryConnectionService.
     */
    override val isCharging: Boolean
        get() = charging

    /**
     * Called by BatteryConnectionService when the charger is plugged in or out; listeners hear
     * only real changes.
     */
    fun onChargingChanged(charging: Boolean) {
        if (this.charging == charging) {
            return
        }
        this.charging = charging
        // The loop runs over a copy, so a listener may add or remove listeners inside onChanged
        // without breaking the iteration.
        listeners.toList().forEach { it.onChanged() }
    }

    override fun removeChangeListener(listener: BatteryConnectionChangeListener) {
        // Removing a listener that was never added does nothing.
        if (listeners.contains(listener)) {
            listeners.remove(listener)
        }
    }

    override fun start() {
        // Without availability, start returns early: no service is started and BootReceiver keeps
        // its current enabled state.
        if (!valmeVelDelegate.isAvailable) {
            return
        }
        val requestCode = BatteryConnectionService.requestCode
        val batteryConnectionServiceIntent = Intent(context, BatteryConnectionService::class.java)
        try {
            // A caught ActivityNotFoundException is ignored, and BootReceiver below is still
            // enabled.
            ContextCompat.startForegroundService(context, batteryConnectionServiceIntent)
        } catch (e: ActivityNotFoundException) {
        }
        val receiver = ComponentName(context, BootReceiver::class.java)
        // DONT_KILL_APP keeps the app process running while the component state changes.
        context.packageManager.setComponentEnabledSetting(
            receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Only the service is stopped; BootReceiver stays enabled after stop.
     */
    override fun stop() {
        val requestCode = BatteryConnectionService.requestCode
        val batteryConnectionServiceIntent = Intent(context, BatteryConnectionService::class.java)
        try {
            context.stopService(batteryConnectionServiceIntent)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
