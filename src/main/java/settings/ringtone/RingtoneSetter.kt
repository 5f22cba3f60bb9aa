package settings.ringtone

import android.Manifest
import androidx.annotation.RequiresPermission

/**
 * Applies a file as the device ringtone, notification or alarm sound; setting it needs
 * WRITE_SETTINGS.
 */
interface RingtoneSetter {

    /**
     * @param filePath : file path information
     * @param type : ringtone / notification / alarm
     */
    @RequiresPermission(Manifest.permission.WRITE_SETTINGS)
    fun setRingtone(filePath: String, type: RingtoneType)

    /**
     * Whether the ringtone setter is available.
     */
    fun isAvailable(): Boolean

    /**
     * Resets the ringtone
     */
    fun reset()
}
