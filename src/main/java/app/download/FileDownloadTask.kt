/*
 * Runs on the manager's executor for one file id: fetches the file's URL, downloads it through the
 * manager, then records the final state through setStatus.
 */
package app.download

import app.di3.DownloadState
import com.ralvalor.sdk.fileskit.FileKitException

/**
 * This class will fetch and download an asset from a server.
 */
class FileDownloadTask(private val manager: FileDownloadManager, private val fileId: String) : () -> Unit {

    override fun invoke() {
        var status: DownloadState = DownloadState.NOT_DOWNLOADED
        var exception: Exception? = null

        try {
            if (manager.downloadFile(fileId, manager.networkManager.fetchFileUrl(fileId))) {
                status = DownloadState.DOWNLOADED
            }
        } catch (fileKitException: FileKitException) {
            exception = fileKitException
        } finally {
            // Runs in every case, so the status leaves DOWNLOADING even when an uncaught exception
            // escapes the try.
            manager.setStatus(fileId, status)

            if (status == DownloadState.DOWNLOADED) return

            manager.runOnBackground {
                notifyDownloadFailed(manager, exception, fileId)
            }
        }
    }

    private fun notifyDownloadFailed(manager: FileDownloadManager, exception: Exception?, fileId: String) {
        for (listener in manager.listeners) {
            // A failure with no FileKitException, such as a false download result, is reported as
            // a generic IllegalStateException.
            listener.onError(fileId, exception ?: IllegalStateException("Error while downloading"))
        }
    }
}
