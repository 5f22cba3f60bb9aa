/*
 * Handles the broadcasts sent when a local push notification is clicked or dismissed. onReceive
 * reads the notification id from an intent extra and maps it to a LocalPushNotificationType by its
 * key. It throws IllegalStateException when the extra is missing or matches no type. A click
 * starts MainActivity and then reports the click to the event tracker, a dismissal only reports
 * it, and any other action does nothing after the id checks.
 */
package com.ralvalor.wallpaper.local_push

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.ralvalor.wallpaper.main_activity.MainActivity
import com.safedk.android.utils.Logger
import app.di.AppGraph
import app.localpush.LocalPushNotificationType

class LocalPushNotificationBroadcastReceiver : BroadcastReceiver() {

  override fun onReceive(context: Context, intent: Intent) {

    if (!intent.hasExtra(EXTRA_KEY_NOTIFICATION_ID)) {
      throw IllegalStateException("Intent does not contain local_push notification id in extra")
    }

    val localPushNotificationId = intent.getStringExtra(EXTRA_KEY_NOTIFICATION_ID)!!
    // Linear search over every enum value; if two entries share a key, the one declared first
    // wins.
    val localPushNotification = LocalPushNotificationType.values().firstOrNull {
      it.key == localPushNotificationId
    }

    if (localPushNotification == null) {
      throw IllegalStateException(
        "Cannot find push with id "
          + localPushNotificationId + ". Be sure push ids does not changed."
      )
    }

    when (intent.action) {
      ACTION_LOCAL_PUSH_NOTIFICATION_CLICKED -> {
        val newIntent = Intent(context, MainActivity::class.java)
        // A receiver's context is often not an Activity, and starting an activity from such a
        // context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TOP clears any screens stacked above an
        // existing MainActivity.
        if (context !is Activity) {
          newIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivityWithLog(context, newIntent)
        // Reported only after the start call returns; AppGraph.current must already be set or the
        // !! throws here.
        AppGraph.current!!.wallpaperEventTracker.value.onLocalPushClicked(localPushNotification)
      }
      ACTION_LOCAL_PUSH_NOTIFICATION_DISMISSED -> {
        AppGraph.current!!.wallpaperEventTracker.value.onLocalPushDismissed(localPushNotification)
      }
    }
  }

  companion object {

    /**
     * The sender of these broadcasts must use these exact action and extra strings, or the checks
     * above reject the intent.
     */
    const val ACTION_LOCAL_PUSH_NOTIFICATION_CLICKED = "com.ralvalor.wallpaper.local_push." +
      "action_local_push_notification_clicked"
    const val ACTION_LOCAL_PUSH_NOTIFICATION_DISMISSED = "com.ralvalor.wallpaper.local_push." +
      "action_local_push_notification_dismissed"
    const val EXTRA_KEY_NOTIFICATION_ID = "extra_key_local_push_notification_id"

    // Logs the call, then starts the activity only when an intent is given
    @JvmStatic
    fun startActivityWithLog(context: Context, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
      if (intent == null) {
        return
      }
      context.startActivity(intent)
    }
  }
}
