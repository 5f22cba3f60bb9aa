/*
 * Implements RingtoneSetter through Android system settings: it checks the write-settings
 * permission, opens the permission page when needed, and stores a default ringtone URI for the
 * chosen type.
 */
package app.settings.system

import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import settings.ringtone.RingtoneSetter
import settings.ringtone.RingtoneType

class SystemSettingsManager(
    val context: Context
) : RingtoneSetter {
    override fun isAvailable(): Boolean =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true
        } else {
            Settings.System.canWrite(context)
        }

    /**
     * Below API M no permission page is opened; otherwise the app's own page is started with
     * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting from a non-Activity context.
     */
    override fun reset() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:" + context.packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Maps each RingtoneType to its RingtoneManager constant and stores the string, parsed as a
     * URI, as that default.
     */
    override fun setRingtone(externalStoragePath: String, ringtoneType: RingtoneType) {
        val type = when (ringtoneType) {
            RingtoneType.RINGTONE -> RingtoneManager.TYPE_RINGTONE
            RingtoneType.NOTIFICATION -> RingtoneManager.TYPE_NOTIFICATION
            RingtoneType.ALARM -> RingtoneManager.TYPE_ALARM
        }
        val uri = Uri.parse(externalStoragePath)
        RingtoneManager.setActualDefaultRingtoneUri(context, type, uri)
    }
}
