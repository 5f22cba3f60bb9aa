/*
 * Reacts to downloader state changes only for zip files that ParallaxRepositoryImpl.download put
 * in fileToWallpaperId. Once a file is downloaded, its mapping is dropped and unzip for the owning
 * wallpaper is posted through mainThreadPoster. Files not in the map are ignored.
 */
package app.parallax2

import app.di3.AssetDownloader
import app.di3.DownloadState

internal class DownloadCompletionListener(private val repository: ParallaxRepositoryImpl) :
    AssetDownloader.DownloadListener {

    override fun onError(fileId: String, e: Exception) {}

    override fun onStateChanged(fileId: String) {
        if (!repository.fileToWallpaperId.containsKey(fileId)) {
            return
        }
        val wallpaperId = repository.fileToWallpaperId.getValue(fileId)
        val download = repository.filesManager.getState(fileId)

        when (download) {
            // A file that fell back to not downloaded loses its mapping, so only a new download
            // call can register it again.
            DownloadState.NOT_DOWNLOADED -> repository.fileToWallpaperId.remove(fileId)
            DownloadState.DOWNLOADED -> {
                repository.fileToWallpaperId.remove(fileId)
                // The mapping is removed before posting, so a repeated DOWNLOADED notification for
                // the same file fails the check above and starts no second unzip.
                repository.mainThreadPoster.post(Runnable { repository.unzip(wallpaperId, fileId) })
            }
            // Intermediate states keep the mapping so the later DOWNLOADED notification can still
            // find the wallpaper.
            DownloadState.DOWNLOADING, DownloadState.DELETING_LOCAL -> {
            }
        }
    }
}
