package com.ralvalor.wallpaper.local_push

import app.analytics.WallpaperEventTracker
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.callback2.ItemCallbacks
import app.di.AppGraph
import app.localpush.LocalPushNotificationType
import app.localpush.LocalPushScheduleStorage

/**
 * Each push type owns one alarm, whose PendingIntent targets AlarmReceiver.
 */
internal class LocalPushScheduleManagerImpl(
  private val alarmManager: AlarmManager,
  private val bootManager: ItemCallbacks,
  private val eventManager: WallpaperEventTracker,
  private val context: Context
) : LocalPushScheduleStorage {

  override fun remove(localPushNotification: LocalPushNotificationType) {
    // The PendingIntent is rebuilt with the same request code and target as in store, so cancel
    // finds that alarm.
    val pendingIntent = createPendingIntent(localPushNotification)
    alarmManager.cancel(pendingIntent)
    bootManager.onItemRemoved(localPushNotification.key)
  }

  override fun store(localPushNotification: LocalPushNotificationType, triggerAtMillis: Long) {
    eventManager.onLocalPushScheduled(localPushNotification)
    val pendingIntent = createPendingIntent(localPushNotification)

    // RTC uses wall-clock time and does not wake the device, so the alarm fires at the next wake.
    // Storing the same type again replaces its earlier alarm.
    alarmManager.set(
      AlarmManager.RTC,
      triggerAtMillis,
      pendingIntent
    )

    bootManager.onItemAdded(localPushNotification.key)
  }

  fun createPendingIntent(localPushNotification: LocalPushNotificationType): PendingIntent {
    val intent = Intent(context, AlarmReceiver::class.java)
    intent.putExtra(
      EXTRA_KEY_LOCAL_PUSH_NOTIFICATION_ID,
      localPushNotification.key
    )
    // Codes must stay distinct. Extras are not part of PendingIntent matching, so two types
    // sharing a code would overwrite each other's alarm. A new enum constant will not compile here
    // until it gets a code.
    val pendingRequestCode = when (localPushNotification) {
      LocalPushNotificationType.D1_OFFER ->
        100
      LocalPushNotificationType.D3_OFFER ->
        101
      LocalPushNotificationType.D7_OFFER ->
        102
      LocalPushNotificationType.D7_RE_ENGAGEMENT ->
        103
      LocalPushNotificationType.D14_OFFER ->
        104
      LocalPushNotificationType.D30_OFFER ->
        105
    }
    // FLAG_IMMUTABLE exists only from API 23. FLAG_UPDATE_CURRENT refreshes the extra on an
    // already existing PendingIntent.
    val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    } else {
      PendingIntent.FLAG_UPDATE_CURRENT
    }

    return PendingIntent.getBroadcast(
      context,
      pendingRequestCode,
      intent,
      flags
    )
  }

  class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
      // A missing id or a renamed key fails loudly, as in the click receiver.
      if (!intent.hasExtra(EXTRA_KEY_LOCAL_PUSH_NOTIFICATION_ID)) {
        throw IllegalStateException("Intent does not contain local push notification id in extra")
      }

      val localPushNotificationId = intent.extras!!.getString(
        EXTRA_KEY_LOCAL_PUSH_NOTIFICATION_ID
      )!!
      val localPushNotification = LocalPushNotificationType.values().firstOrNull {
        it.key == localPushNotificationId
      }

      if (localPushNotification == null) {
        throw IllegalStateException(
          "Cannot find push with id "
            + localPushNotificationId + ". Be sure push ids does not changed."
        )
      }

      // Do not send notification if :
      // - User has unlocked full version
      val isFullVersionUnlocked = AppGraph.current!!.fullVersionManager.value.isFullVersionUnlocked()
      if (isFullVersionUnlocked) {
        return
      }
      // A variant of 2 also suppresses the notification.
      val sessionStatus = AppGraph.current!!.abTestVariantProvider.value.resolveVariant()
      if (sessionStatus == 2) {
        return
      }

      // Reached only when neither check returned early.
      AppGraph.current!!.localPushNotificationDisplayer.value.show(localPushNotification)
    }
  }

  companion object {
    private const val EXTRA_KEY_LOCAL_PUSH_NOTIFICATION_ID = "local_push_notification_id"
  }
}
