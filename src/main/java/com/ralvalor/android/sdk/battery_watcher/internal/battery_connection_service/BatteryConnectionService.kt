/*
 * Runs as a foreground service with a minimum-priority notification. While it is alive, it
 * forwards each charger plug and unplug broadcast to the battery watcher held by
 * BatteryAppContainer. The power receiver is registered in onCreate and unregistered in onDestroy,
 * so it lives exactly as long as the service.
 */
package com.ralvalor.android.sdk.battery_watcher.internal.battery_connection_service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import battery.BatteryAppContainer
import com.ralvalor.wallpaper.R

/**
 * Foreground service that keeps the process alive while a battery watcher is chosen and tells the
 * battery connection controller when the charger is plugged in or out (those broadcasts reach only
 * receivers registered at run time).
 */
class BatteryConnectionService : Service() {

    private val powerReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter holds only the connect and disconnect actions, so any action other than
            // connect means unplugged.
            val charging = intent.action == Intent.ACTION_POWER_CONNECTED
            BatteryAppContainer.instance!!.watcherLazy.value.onChargingChanged(charging)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Notification channels exist only from Android O; earlier versions rely on the builder's
        // priority instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, getString(R.string.ringbatt_battery_watcher_channel), NotificationManager.IMPORTANCE_MIN
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(applicationInfo.icon)
            .setContentTitle(getString(R.string.ringbatt_battery_watcher_running))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .build()
        startForeground(requestCode, notification)
        val filter = IntentFilter(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        registerReceiver(powerReceiver, filter)
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed, calling this again
     * with a null intent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_STICKY

    override fun onDestroy() {
        unregisterReceiver(powerReceiver)
        super.onDestroy()
    }

    /**
     * Returning null means clients cannot bind; the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        /** Id of the foreground notification. */
        const val requestCode = 4117

        private const val CHANNEL_ID = "battery_watcher"
    }
}
