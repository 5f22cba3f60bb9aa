/*
 * Refreshes the presenter's view state on download events, but only when the event's file id
 * matches the file resolved for the current content; with no content set, events are ignored.
 */
package app.video

import app.di3.AssetDownloader

/**
 * Listener to handle whenever a file state changes.
 *
 */
class FileStateListener(private val presenter: VideoViewPresenter) :
    AssetDownloader.DownloadListener {
    override fun onStateChanged(fileId: String) {
        val contentId = presenter.mainActivityVideoViewManager.contentId ?: return

        if (presenter.resolveFilePath(contentId) != fileId) return

        presenter.updateViewState()
    }

    /**
     * The exception is not inspected; an error for the current file just triggers the same refresh
     * as a state change.
     */
    override fun onError(fileId: String, e: Exception) {
        val contentId = presenter.mainActivityVideoViewManager.contentId ?: return

        if (presenter.resolveFilePath(contentId) != fileId) return

        presenter.updateViewState()
    }
}
