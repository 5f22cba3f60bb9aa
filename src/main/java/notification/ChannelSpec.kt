/*
 * Notification channel settings. The single constant uses default importance, no lights, vibration
 * on and no pattern.
 */
package notification

import android.app.NotificationManager

/**
 * Settings of the app's notification channels.
 */
enum class ChannelSpec(
    val importance: Int,
    val enableLights: Boolean,
    val enableVibration: Boolean,
    val vibrationPattern: LongArray?
) {
    DEFAULT(NotificationManager.IMPORTANCE_DEFAULT, false, true, null)
}
