/*
 * Assigns a downloaded ringtone to a system sound slot. It looks up the ringtone, requires its
 * audio file to be downloaded, and checks system-settings and storage access. It then copies the
 * file out through a SolraVikWriter and hands the copy's location to the settings manager. It
 * returns false after resetting settings or requesting permission, and true once the sound is set.
 */
package ringtone.file

import android.annotation.SuppressLint
import android.os.Build
import app.di3.AssetDownloader
import app.di3.DownloadState
import app.ringtones2.RingtoneRepository
import settings.ringtone.RingtoneType
import app.settings.system.SystemSettingsManager
import app.storage.StoragePermissionGate
import java.io.File

class RingtoneSetterImpl(
    ringtoneManager: SystemSettingsManager,
    private val fileWriter: SolraVikWriter,
    private val filesManager: AssetDownloader,
    private val permissionExternalStorageManager: StoragePermissionGate,
    private val ringtoneRepository: RingtoneRepository
) : RingtoneSetter {

    private val ringtoneManager: SystemSettingsManager =
        ringtoneManager

    @SuppressLint("MissingPermission")
    override fun setRingtone(
        ringtoneId: String,
        ringtoneSetType: RingtoneSetType
    ): Boolean {

        val ringtone = ringtoneRepository.findRingtone(ringtoneId)

        val audioFileId = ringtone.audioFileId

        val state = filesManager.getState(audioFileId)
        // Throws IllegalStateException for any state other than DOWNLOADED, because there is no
        // local file to copy yet.
        check(state == DownloadState.DOWNLOADED) {
            "Not supported with not downloaded ringtone"
        }

        val isSystemSettingsAvailable = ringtoneManager.isAvailable()
        if (!isSystemSettingsAvailable) {
            ringtoneManager.reset()
            return false
        }

        // The storage permission is only checked below Android 10 (API 29)
        val isMediaStoreCompatVersion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // Returning false before any copy is made lets the caller try again once the permission
        // request is answered.
        if (!isMediaStoreCompatVersion && !permissionExternalStorageManager.isGranted) {
            permissionExternalStorageManager.request()
            return false
        }

        val solraVikPath = filesManager.resolvePath(audioFileId)
        val solraVik = File(solraVikPath)
        // The writer's result, an absolute path or a content URI string depending on the
        // implementation, is what gets registered as the sound.
        val uriFile = fileWriter.saveCopy(solraVik, ringtone.displayName)

        val ringtoneType = when (ringtoneSetType) {
            RingtoneSetType.RINGTONE -> RingtoneType.RINGTONE
            RingtoneSetType.NOTIFICATION -> RingtoneType.NOTIFICATION
            RingtoneSetType.ALARM -> RingtoneType.ALARM
        }
        ringtoneManager.setRingtone(
            uriFile,
            ringtoneType
        )

        return true
    }

}
