/*
 * Posts one system notification for a local push type. show picks the title and body strings by
 * type and attaches click and dismiss PendingIntents that broadcast back to
 * LocalPushNotificationBroadcastReceiver with the type key. It tints the notification with the
 * palette background colour, posts it under a fixed per-type id and then reports the display to
 * the event tracker. Because the id is fixed per type, showing the same type again replaces its
 * earlier notification instead of adding a second one.
 */
package app.localpush

import app.analytics.WallpaperEventTracker
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.local_push.LocalPushNotificationBroadcastReceiver
import notification.NotificationChannelManager
import palette.ColorProvider
import app.strings.LocalizedStrings

class LocalPushNotificationDisplayer(
    private val colorManager: ColorProvider,
    private val context: Context,
    private val eventManager: WallpaperEventTracker,
    private val notificationChannelManager: NotificationChannelManager,
    private val stringManager: LocalizedStrings
) : LocalPushNotificationDisplayManager {

    /**
     * The when expressions are exhaustive over the enum, so a new type fails to compile until it
     * has a title, a body and an id.
     */
    override fun show(type: LocalPushNotificationType) {
        val channelId = notificationChannelManager.getChannelId()
        val localPushType = type.key
        // Both intents carry the same type key; only the action tells the receiver whether the
        // notification was tapped or swiped away.
        val clickIntent =
            createPendingIntent("com.ralvalor.wallpaper.local_push.action_local_push_notification_clicked", localPushType)
        val dismissIntent =
            createPendingIntent("com.ralvalor.wallpaper.local_push.action_local_push_notification_dismissed", localPushType)
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_leaf_simple)
            .setContentTitle(
                stringManager.getString(
                    when (type) {
                        LocalPushNotificationType.D3_OFFER -> R.string.local_push_offer_d3_title
                        LocalPushNotificationType.D7_OFFER -> R.string.local_push_offer_d7_title
                        LocalPushNotificationType.D14_OFFER -> R.string.local_push_offer_d14_title
                        LocalPushNotificationType.D30_OFFER -> R.string.local_push_offer_d30_title
                        LocalPushNotificationType.D1_OFFER -> R.string.local_push_offer_d1_title
                        LocalPushNotificationType.D7_RE_ENGAGEMENT -> R.string.local_push_re_engagement_d7_title
                    }
                )
            )
            .setContentText(
                stringManager.getString(
                    when (type) {
                        LocalPushNotificationType.D3_OFFER -> R.string.local_push_offer_d3_body
                        LocalPushNotificationType.D7_OFFER -> R.string.local_push_offer_d7_body
                        LocalPushNotificationType.D14_OFFER -> R.string.local_push_offer_d14_body
                        LocalPushNotificationType.D30_OFFER -> R.string.local_push_offer_d30_body
                        LocalPushNotificationType.D1_OFFER -> R.string.local_push_offer_d1_body
                        LocalPushNotificationType.D7_RE_ENGAGEMENT -> R.string.local_push_re_engagement_d7_body
                    }
                )
            )
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(clickIntent)
            .setDeleteIntent(dismissIntent)
            .setAutoCancel(true)
        builder.setColor(colorManager.backgroundColor)

        val manager = NotificationManagerCompat.from(context)
        // Ids are 654123 plus a rank from 1 to 6. For example, D1_OFFER posts as 654124 and
        // D30_OFFER as 654129, so no two types share an id.
        val notificationId = 654123 + when (type) {
            LocalPushNotificationType.D1_OFFER -> 1
            LocalPushNotificationType.D3_OFFER -> 2
            LocalPushNotificationType.D7_OFFER -> 3
            LocalPushNotificationType.D7_RE_ENGAGEMENT -> 4
            LocalPushNotificationType.D14_OFFER -> 5
            LocalPushNotificationType.D30_OFFER -> 6
        }
        manager.notify(notificationId, builder.build())

        // The tracker is told only after notify has been called for this notification.
        eventManager.onLocalPushDisplayed(type)
    }

    /**
     * Builds a broadcast PendingIntent aimed at the receiver, with the given action and the type
     * key stored under extra_key_local_push_notification_id.
     */
    private fun createPendingIntent(action: String, type: String): PendingIntent {
        val broadcastIntent = Intent(context, LocalPushNotificationBroadcastReceiver::class.java)
        broadcastIntent.action = action
        broadcastIntent.putExtra("extra_key_local_push_notification_id", type)
        // The request code is derived from the type key, so each type gets its own PendingIntent
        // and FLAG_UPDATE_CURRENT only refreshes the one for the same type.
        return PendingIntent.getBroadcast(
            context,
            type.hashCode(),
            broadcastIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // The click and dismiss intents of one type share a request code but differ in
                // action, so they remain two separate PendingIntents. FLAG_IMMUTABLE is passed
                // only from API 23, where the flag exists.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )
    }
}
