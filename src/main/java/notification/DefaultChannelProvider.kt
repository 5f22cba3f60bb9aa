/*
 * Returns the id of the app's default notification channel, registering the channel from
 * ChannelSpec.DEFAULT on Android 8.0 and later.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.ralvalor.wallpaper.R

class DefaultChannelProvider(private val context: Context) : NotificationChannelManager {
  override fun getChannelId(): String {
    val spec = ChannelSpec.DEFAULT
    val name = context.packageName + ".001_default"

    // Channels do not exist before API 26, so the id is returned without registering anything.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
      return name

    val channel = NotificationChannel(name, context.getString(R.string.notification_channel_default), spec.importance)
    channel.enableLights(spec.enableLights)
    channel.enableVibration(spec.enableVibration)

    // The pattern is only applied when the spec provides one.
    spec.vibrationPattern?.let { channel.setVibrationPattern(it) }

    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    manager.createNotificationChannel(channel)
    return name
  }
}
