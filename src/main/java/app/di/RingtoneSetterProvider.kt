package app.di

import android.os.Build
import app.di3.ServiceContainer
import app.settings.system.SystemSettingsManager
import ringtone.file.ExternalMusicFileWriter
import ringtone.file.MediaStoreFileWriter
import ringtone.file.RingtoneSetterImpl

/**
 * The writer is picked on each call from the running device's SDK level. The executor, permission
 * checker and ringtone repository are shared.
 */
object RingtoneSetterProvider : () -> RingtoneSetterImpl {
    override fun invoke(): RingtoneSetterImpl = RingtoneSetterImpl(
        SystemSettingsManager(AppGraph.current.context),
        // MediaStore writes need Android 10 (API 29) or later
        if (Build.VERSION.SDK_INT >= 29) {
            // Writes go through the content resolver rather than direct file paths.
            MediaStoreFileWriter(AppGraph.current.context.contentResolver)
        } else {
            // Used on API 28 and below.
            ExternalMusicFileWriter()
        },
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.current.permissionChecker.value,
        AppGraph.current.ringtoneRepository.value,
    )
}
