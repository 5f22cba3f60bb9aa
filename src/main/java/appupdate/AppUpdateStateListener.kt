package appupdate

import com.google.android.play.core.install.InstallStateUpdatedListener as InstallStateListener
import com.google.android.play.core.install.InstallState as InstallStatusInfo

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
            1 -> 4
            2 -> 1
            5 -> 3
            6 -> 2
            11 -> 5
            else -> 6
        }
        // The state is set before listeners run, so onStateChanged can read it through getState.
        manager.state = type
        val listeners = manager.listeners
        for (l in listeners) l.onStateChanged()
        when (status) {
            2 -> {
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
            11, 5, 6 -> {
                val manager = manager.appUpdateInfoManager
                if (status == 11) manager.completeUpdate()
                manager.unregisterListener(this)
            }
        }
    }
}
