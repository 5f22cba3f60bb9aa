/*
 * Refreshes the thumbnail's loader and image for a file whenever the downloader reports a state
 * change or an error for it.
 */
package app.thumbnail

import app.di3.AssetDownloader

class DownloadStateListener(
    val presenter: ThumbnailPresenter
) : AssetDownloader.DownloadListener {

    override fun onStateChanged(fileId: String) {
        presenter.updateProgressVisibility()
        presenter.handleFileReady(fileId = fileId)
    }

    override fun onError(fileId: String, exception: Exception) {
        presenter.updateProgressVisibility()
        presenter.handleFileReady(fileId = fileId)
    }
}
