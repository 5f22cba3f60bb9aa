package app.localpush

/**
 * Posts the local push notification of one type (LocalPushNotificationDisplayer).
 */
interface LocalPushNotificationDisplayManager {
    fun show(type: LocalPushNotificationType)
}
