package app.video

import android.os.Handler
import android.os.Looper
import content.StandardWallpaper
import data.wallpaper.WallpaperRepository
import data.wallpaper.WallpaperRepository.WallpaperRepositoryListener
import files.download.FileDownloader
import java.util.concurrent.Executors

/**
 * The "our selection" row's teaser: once the catalog is loaded, the video of one of its video
 * wallpapers, as the url the row plays. Listeners hear each change.
 */
class VideoManager(
    private val wallpaperRepository: WallpaperRepository,
    private val fileDownloader: FileDownloader,
) {
    interface Listener {
        fun onChanged()
    }

    private val listeners = ArrayList<Listener>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private val executor = Executors.newSingleThreadExecutor()

    /** True while a url is being fetched, so repository events during the fetch start no other. */
    private var fetching = false

    var currentVideoId: String? = null
        private set

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun initialize() {
        wallpaperRepository.addListener(object : WallpaperRepositoryListener {
            override fun onStateChanged() = pickVideo()
            override fun onContentChanged() = pickVideo()
        })
        pickVideo()
    }

    private fun pickVideo() {
        if (currentVideoId != null || fetching) return
        val fileId = wallpaperRepository.getWallpaperIds()
            .map { wallpaperRepository.getWallpaper(it) }
            .filterIsInstance<StandardWallpaper>()
            .randomOrNull()?.videoFileId ?: return
        fetching = true
        executor.execute {
            val url = runCatching { fileDownloader.fetchFileUrl(fileId) }.getOrNull()
            mainHandler.post {
                fetching = false
                if (url == null) return@post
                currentVideoId = url
                listeners.toList().forEach { it.onChanged() }
            }
        }
    }
}
