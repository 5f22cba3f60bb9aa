package app.parallax2

import app.di3.AssetDownloader
import app.di3.DownloadState
import app.welterix.ListenerDispatcher
import com.amazon.aps.ads.util.adview.g_2
import data.wallpaper.WallpaperRepository
import parallax.PresenterRefreshListener
import wallpapermodel.ParallaxWallpaper
import java.io.File

/**
 * Keeps download results in memory and maps file ids back to wallpaper ids for the completion
 * listener. The collections are plain ArrayList and HashMap with no synchronization.
 */
internal class ParallaxRepositoryImpl(
    val filesManager: AssetDownloader,
    private val mainThreadPost: ListenerDispatcher,
    private val metadataReader: MetadataReader,
    private val downloadedDir: File,
    private val wallpaperRepository: WallpaperRepository,
    val mainThreadPoster: Poster
) : ParallaxRepository {

    private val listeners = ArrayList<ParallaxRepository.ChangeListener>()
    private val results = HashMap<String, ParallaxDownloadResult>()
    val fileToWallpaperId = HashMap<String, String>()

    /**
     * The completion listener is registered at construction, before download() can run. The target
     * directory is created if it is absent.
     */
    init {
        filesManager.addListener(DownloadCompletionListener(this))
        if (!downloadedDir.exists()) {
            downloadedDir.mkdirs()
        }
    }

    override fun removeListener(listener: PresenterRefreshListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: PresenterRefreshListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Returns the download status of the parallax of the given wallpaper, with its metadata once downloaded.
     * Results are kept in memory.
     *
     * @param wallpaperId id of the wallpaper.
     */
    override fun getDownloadResult(wallpaperId: String): ParallaxDownloadResult {

        // A cached result is returned as is, even a DOWNLOADING one, and the downloader state is
        // not read again.
        return results[wallpaperId] ?: run {

            val downloadPath = wallpaperId.resolveFileId()
            val downloadState = filesManager.getState(downloadPath)

            val status: DownloadInternalStatus = when (downloadState) {
                DownloadState.NOT_DOWNLOADED -> DownloadInternalStatus.NOT_DOWNLOADED
                DownloadState.PIPELINED -> DownloadInternalStatus.DOWNLOADING
                // A DOWNLOADED state alone is not enough: the unzipped folder must also hold the
                // unzip_completed.txt marker. Until then the file still counts as downloading.
                DownloadState.DOWNLOADED -> {
                    val expectedResult = File(downloadedDir, wallpaperId.resolveFileId())

                    val file = File(expectedResult.absolutePath, "unzip_completed.txt")

                    if (file.exists()) {
                        DownloadInternalStatus.DOWNLOADED
                    } else {
                        DownloadInternalStatus.DOWNLOADING
                    }

                }
                // An ERROR state throws instead of mapping to a status.
                DownloadState.ERROR -> throw IllegalStateException("You should not delete parallax")
            }
            val parallaxDownloadResult = when (status) {
                DownloadInternalStatus.NOT_DOWNLOADED, DownloadInternalStatus.DOWNLOADING -> {
                    ParallaxDownloadResult(
                        wallpaperId,
                        status,
                        null
                    )
                }
                DownloadInternalStatus.DOWNLOADED -> {
                    // Metadata is read only once the marker exists. A reader exception propagates
                    // and nothing is cached for this id.
                    val expectedResult = File(downloadedDir, wallpaperId.resolveFileId())
                    val metadata = metadataReader.read(expectedResult.absolutePath)
                    ParallaxDownloadResult(
                        wallpaperId,
                        status,
                        metadata
                    )
                }
            }
            results[wallpaperId] = parallaxDownloadResult
            parallaxDownloadResult
        }

    }


    /**
     * Starts download of the file and notifies the listeners.
     *
     * @param wallpaperId id of the wallpaper.
     */
    override fun download(wallpaperId: String) {

        // Returns early when the file is already downloaded or queued. An ERROR state throws
        // IllegalStateException.
        when (filesManager.getState(wallpaperId.resolveFileId())) {
            DownloadState.DOWNLOADED -> return
            DownloadState.PIPELINED -> return
            DownloadState.ERROR -> throw IllegalStateException()
            DownloadState.NOT_DOWNLOADED -> {
            }
        }

        // The state is read again before the download starts
        if (filesManager.getState(wallpaperId.resolveFileId()) != DownloadState.NOT_DOWNLOADED) {
            return
        }

        val fileId = wallpaperId.resolveFileId()

        // Maps fileId to wallpaperId to retrieve it in download listener (FileManager does not provide any context)
        fileToWallpaperId[fileId] = wallpaperId

        // Saves in memory the fact that the file is being downloaded
        results[fileId] =
            ParallaxDownloadResult(wallpaperId, DownloadInternalStatus.DOWNLOADING, null)

        filesManager.delete(fileId)

        // Listeners are called synchronously on the calling thread.
        listeners.forEach { listener ->
            listener.onChanged()
        }

    }


    /**
     * Throws IllegalStateException when the id does not resolve to a ParallaxWallpaper.
     */
    private fun String.resolveFileId(): String {
        val wallpaper = wallpaperRepository.getWallpaper(this)
        return if (wallpaper is ParallaxWallpaper) {
            wallpaper.fileId
        } else {
            error("Wallpaper is not a parallax. Wallpaper id: $this")
        }
    }

    /**
     * Lets the completion callback hand work to another thread. MainThreadPoster implements it
     * with a Handler.
     */
    interface Poster {
        fun post(runnable: g_2)
    }
}
