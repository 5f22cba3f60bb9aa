package video.wallpaper

import app.di3.AssetDownloader
import app.di3.DownloadState
import content.StandardWallpaper
import data.wallpaper.WallpaperRepository
import reporting.ErrorReporter
import wallpaper.WallpaperCallbacks

/**
 * Resolves the video file of the current wallpaper and hands its path to the view.
 */
class WallpaperPresenter(
    private val pathListener: VideoPathListener,
    val filesManager: AssetDownloader,
    val wallpaperRepository: WallpaperRepository
) : WallpaperAction {
    private var currentWallpaperId: String? = null

    override fun setWallpaperId(wallpaperId: String) {
        if (currentWallpaperId == wallpaperId) {
            return
        }

        currentWallpaperId = wallpaperId
        // The video is loaded once `setSurface` is called
    }

    override fun setSurface(callbacks: WallpaperCallbacks?) {
        if (callbacks == null) {
            // No surface to play on
            return
        }

        // setWallpaperId must run before a non-null surface arrives, or this throws.
        val wallpaperId = currentWallpaperId!!
        val contentItem = wallpaperRepository.getWallpaper(wallpaperId)
        // Only a StandardWallpaper carries a video file id; anything else throws.
        if (contentItem !is StandardWallpaper) {
            throw IllegalStateException("Wallpaper is not a video: $wallpaperId")
        }

        val videoFileId = contentItem.videoFileId
        val videoState = filesManager.getState(videoFileId)
        // A NOT_DOWNLOADED file is downloaded, and then reported below.
        if (videoState == DownloadState.NOT_DOWNLOADED) {
            filesManager.download(videoFileId)
        }

        // Any state other than DOWNLOADED is recorded as an error and nothing plays; the caller
        // sees no exception.
        if (videoState != DownloadState.DOWNLOADED) {
            val exception = Exception("Video not downloaded.\nwallpaperId: $wallpaperId\nvideoFileId: $videoFileId")
            ErrorReporter.instance.record(exception)
            return
        }

        val videoPath = filesManager.resolvePath(videoFileId)
        pathListener.setVideoPath(videoPath)
    }

    override fun onAttachedToWindow() {
        // No-op
    }

    override fun onDetachedFromWindow() {
        // No-op
    }
}
