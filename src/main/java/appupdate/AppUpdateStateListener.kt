package appupdate

import com.google.android.play.core.install.InstallStateUpdatedListener as InstallStateListener
import com.google.android.play.core.install.InstallState as InstallStatusInfo
import com.google.android.play.core.install.model.InstallStatus

internal class AppUpdateStateListener(
    private val manager: AppUpdateManagerImpl
) : InstallStateListener {

    /**
     * Highest fraction reported so far, so the progress passed to listeners never moves backwards.
     */
    private var max_progress = 0f

    override fun onStateUpdate(state: InstallStatusInfo) {
        val status = state.installStatus()
        // Maps the reported install status to the app update state
        val type = when (status) {
            InstallStatus.PENDING -> 4
            InstallStatus.DOWNLOADING -> 1
            InstallStatus.FAILED -> 3
            InstallStatus.CANCELED -> 2
            InstallStatus.DOWNLOADED -> 5
            else -> 6
        }
        // The state is set before listeners run, so onStateChanged can read it through getState.
        manager.state = type
        val listeners = manager.listeners
        for (l in listeners) l.onStateChanged()
        when (status) {
            InstallStatus.DOWNLOADING -> {
                // Example: 30 of 100 bytes gives 0.3, and a later report of 20 of 100 still passes
                // 0.3.
                if (state.totalBytesToDownload() > 0) {
                    max_progress = Math.max(state.bytesDownloaded().toFloat() / state.totalBytesToDownload(), max_progress)
                }

                for (listener in listeners) {
                    listener.onDownloadProgress(max_progress)
                }
            }
            // For these statuses the download has ended, a downloaded update is completed, and this
            // listener unregisters itself, so later status reports do not reach it.
            InstallStatus.DOWNLOADED, InstallStatus.FAILED, InstallStatus.CANCELED -> {
                val manager = manager.appUpdateInfoManager
                if (status == InstallStatus.DOWNLOADED) manager.completeUpdate()
                manager.unregisterListener(this)
            }
        }
    }
}
