/*
 * Tracks the parallax zip download of each wallpaper and produces its metadata once unpacked.
 * download resolves the zip file id, records the file in fileToWallpaperId and a DOWNLOADING
 * result, and asks the AssetDownloader to fetch it. DownloadCompletionListener, registered in
 * init, later posts unzip through mainThreadPoster. unzip extracts into downloadedDir/<fileId>,
 * writes an unzip_completed.txt marker, reads the metadata and posts onUnzipped via
 * mainThreadPost. results caches each computed ParallaxDownloadResult, and listeners hear of each
 * change.
 */
package app.parallax2

import app.di3.AssetDownloader
import app.di3.DownloadState
import app.welterix.ListenerDispatcher
import data.wallpaper.WallpaperRepository
import content.ParallaxWallpaper
import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipInputStream
import java.io.File
import com.ralvalor.android.sdk.parallax_view.ParallaxView

class ParallaxRepositoryImpl(
    val filesManager: AssetDownloader,
    val mainThreadPost: ListenerDispatcher,
    val metadataReader: MetadataReader,
    val downloadedDir: File,
    private val wallpaperRepository: WallpaperRepository,
    val mainThreadPoster: Poster
) : ParallaxRepository {

    /**
     * addListener rejects duplicates, so each listener is told once per change.
     */
    private val listeners = ArrayList<ParallaxRepository.ChangeListener>()
    /**
     * Cache keyed by wallpaper id; once an entry exists, getDownloadResult returns it without
     * asking the downloader, so only download and onUnzipped replace it.
     */
    private val results = HashMap<String, ParallaxDownloadResult>()
    /**
     * Maps zip file id to wallpaper id; it is public so DownloadCompletionListener can read and
     * clear it. An entry lives from download until the file settles as downloaded or not
     * downloaded.
     */
    val fileToWallpaperId = HashMap<String, String>()

    /**
     * The completion listener is registered at construction, before any download call can run, and
     * downloadedDir is created up front for the unzipped folders.
     */
    init {
        filesManager.addListener(DownloadCompletionListener(this))
        if (!downloadedDir.exists()) {
            downloadedDir.mkdirs()
        }
    }

    override fun removeListener(listener: ParallaxRepository.ChangeListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: ParallaxRepository.ChangeListener) {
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

        // A cache hit returns at once; on a miss, the status is derived from the downloader and
        // the unzip marker, then stored. For example, a DOWNLOADED downloader state with no marker
        // yet yields DOWNLOADING, and that result stays cached until replaced.
        return results[wallpaperId] ?: run {

            val downloadPath = wallpaperId.resolveFileId()
            val downloadState = filesManager.getState(downloadPath)

            val status: DownloadInternalStatus = when (downloadState) {
                DownloadState.NOT_DOWNLOADED -> DownloadInternalStatus.NOT_DOWNLOADED
                DownloadState.DOWNLOADING -> DownloadInternalStatus.DOWNLOADING
                // A downloaded zip is not enough: the folder must also be unpacked, shown by the
                // marker that unzip creates only after every entry is extracted.
                DownloadState.DOWNLOADED -> {
                    val expectedResult = File(downloadedDir, wallpaperId.resolveFileId())

                    val file = File(expectedResult.absolutePath, "unzip_completed.txt")

                    if (file.exists()) {
                        DownloadInternalStatus.DOWNLOADED
                    } else {
                        DownloadInternalStatus.DOWNLOADING
                    }

                }
                // Parallax files are not expected to be deleted locally, so this state raises
                // instead of mapping to a status.
                DownloadState.DELETING_LOCAL -> throw IllegalStateException("You should not delete parallax")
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
                    val expectedResult = File(downloadedDir, wallpaperId.resolveFileId())
                    // Metadata is read from disk only on a cache miss; later calls reuse the
                    // cached result.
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

        // If the zip is already present or in progress, nothing happens, and listeners are not
        // notified.
        when (filesManager.getState(wallpaperId.resolveFileId())) {
            DownloadState.DOWNLOADED -> return
            DownloadState.DOWNLOADING -> return
            DownloadState.DELETING_LOCAL -> throw IllegalStateException()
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
        results[wallpaperId] =
            ParallaxDownloadResult(wallpaperId, DownloadInternalStatus.DOWNLOADING, null)

        // The mapping and the cached DOWNLOADING result are in place before the start, so the
        // completion listener and getDownloadResult find them even if the downloader reports at
        // once.
        filesManager.download(fileId)

        // Listeners are called on the caller's thread after the DOWNLOADING result is stored, so a
        // listener calling getDownloadResult sees DOWNLOADING.
        listeners.forEach { listener ->
            listener.onChanged()
        }

    }


    /**
     * Resolves a wallpaper id to its zip file id through the wallpaper repository. A wallpaper
     * that is not a ParallaxWallpaper throws IllegalStateException via error, which
     * getDownloadResult, download and unzip let propagate.
     */
    fun String.resolveFileId(): String {
        val wallpaper = wallpaperRepository.getWallpaper(this)
        return if (wallpaper is ParallaxWallpaper) {
            wallpaper.zipFileId
        } else {
            error("Wallpaper is not a parallax. Wallpaper id: $this")
        }
    }

    /**
     * Runs on the poster's thread once the zip of [fileId] is downloaded: unzips it into
     * downloadedDir/<fileId>, writes the unzip_completed.txt marker, reads the metadata and hands
     * it to the main thread.
     */
    fun unzip(wallpaperId: String, fileId: String) {
        // Target is downloadedDir/<fileId>, the same folder getDownloadResult checks, since it
        // resolves the wallpaper id to this file id.
        val targetDir = File(downloadedDir, fileId).getAbsolutePath()
        File(targetDir).mkdirs()
        val resolvedFile = filesManager.resolvePath(fileId)
        val dest = File(targetDir)
        // The canonical form resolves .. segments and links, so the check below compares real
        // locations.
        val destPath = dest.getCanonicalPath()
        ZipInputStream(BufferedInputStream(FileInputStream(resolvedFile))).use { zipIn ->
            val buffer = ByteArray(8192)
            var entry = zipIn.getNextEntry()
            while (entry != null) {
                val entryFile = File(dest, entry.getName())
                val entryPath = entryFile.getCanonicalPath()
                // Each entry must resolve to the target dir or a path under it. For example, with
                // target /d/f, an entry ../x resolves to /d/x and stops the unzip with
                // IOException, leaving files already written and no marker.
                if (entryPath != destPath && !entryPath.startsWith(destPath + File.separator)) {
                    throw IOException("Entry is outside of the target dir: " + entry.getName())
                }
                // Parents are created per entry because a zip may list files before, or without,
                // their directory entries.
                val entryDir = if (entry.isDirectory) entryFile else entryFile.getParentFile()
                if (!entryDir.isDirectory && !entryDir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + entryDir.getAbsolutePath())
                }
                if (!entry.isDirectory) {
                    FileOutputStream(entryFile).use { out ->
                        var read = zipIn.read(buffer)
                        while (read != -1) {
                            out.write(buffer, 0, read)
                            read = zipIn.read(buffer)
                        }
                    }
                    // getTime returns -1 when the zip stores no time, so non-positive values leave
                    // the file's own modification time.
                    val time = entry.getTime()
                    if (time > 0) {
                        entryFile.setLastModified(time)
                    }
                }
                entry = zipIn.getNextEntry()
            }
        }
        // The marker goes under the folder resolved again from the wallpaper id, which equals
        // targetDir while that wallpaper still maps to fileId.
        val resolvedPath = wallpaperId.resolveFileId()
        val unzipDir = File(downloadedDir, resolvedPath)
        val markerFile = File(unzipDir.getAbsolutePath(), "unzip_completed.txt")
        val markerParent = markerFile.getParentFile()!!
        markerParent.mkdirs()
        try {
            // createNewFile returning false for an existing marker is accepted; only an
            // IOException aborts.
            markerFile.createNewFile()
        } catch (e: IOException) {
            throw IllegalStateException("Failed to create file at path: " + markerFile.getAbsoluteFile(), e)
        }
        // Metadata is read inside unzip; only storing it and notifying listeners are posted
        // through mainThreadPost.
        val metadata = metadataReader.read(targetDir)
        mainThreadPost.post(Runnable { onUnzipped(wallpaperId, metadata) })
    }

    /**
     * Stores the downloaded result and tells the listeners.
     */
    fun onUnzipped(wallpaperId: String, metadata: ParallaxView.ParallaxMetadata) {
        // Overwrites any cached DOWNLOADING entry, so later getDownloadResult calls return this
        // metadata without reading disk.
        results[wallpaperId] = ParallaxDownloadResult(wallpaperId, DownloadInternalStatus.DOWNLOADED, metadata)
        listeners.forEach { it.onChanged() }
    }

    /**
     * Lets the repository post unzip work without knowing the thread behind it; MainThreadPoster
     * backs it with a Handler.
     */
    interface Poster {
        fun post(runnable: Runnable)
    }
}
