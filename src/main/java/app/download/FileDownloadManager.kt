package app.download

import app.context.BaseConfig
import app.di3.AssetDownloader
import app.di3.DownloadState
import com.ralvalor.sdk.fileskit.FileKitException
import files.download.FileDownloader
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import okio.Path.Companion.toPath
import threading.MainThreadRunner
import java.io.File
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicInteger

/**
 * FileDownloadManager allows to download a file given an ID. First, a call to [networkManager] will be made to fetch url
 * to download asset from. Then, a second call will be made to download provided file on the [networkManager].
 */
class FileDownloadManager(
    internal val baseConfig: BaseConfig,
    internal val networkManager: FileDownloader,
    private val threadManager: MainThreadRunner,
    private val executor: ThreadPoolExecutor,
    private val fileSystem: FileSystem,
) : AssetDownloader {

    /**
     * Guards the check-then-submit sequence in download, so two concurrent callers cannot both see a
     * non-downloading state and start the same file twice.
     */
    private val lock = Any()

    /**
     * Future currently being executed for each asset download.
     */
    internal val futures = HashMap<String, Future<*>>()
    /**
     * Per-file states, guarded by their own monitor. getState fills an entry from the file system
     * the first time a file is asked about.
     */
    private val statuses = HashMap<String, DownloadState>()
    /**
     * List of listener to trigger on events.
     */
    internal val listeners = ArrayList<AssetDownloader.DownloadListener>()

    /**
     * Number of pending tasks.
     */
    internal val pendingTasks = AtomicInteger(0)

    val locks = ArrayList<Any>(WRITE_LOCKS_COUNT).apply {
        for (i in 0 until WRITE_LOCKS_COUNT) {
            add(Any())
        }
    }

    /**
     * Download given the given id. It's not guaranteed that the download truly starts. Listeners listening to events
     * sent from the download will be notified if download succeed, or fail.
     */
    override fun download(fileId: String) {
        if (fileId.isEmpty()) throw IllegalStateException("Empty string is not a valid file id")

        synchronized(lock) {
            // Counts this call as pending until the decrement at the end, so pendingTasks stays
            // above zero while a task is being set up.
            pendingTasks.incrementAndGet()

            // Do not allow to try downloading a file in two places on the device.
            val state = getState(fileId)
            // Any other state starts a new download. A file already downloading or downloaded is
            // left alone.
            if (state != DownloadState.DOWNLOADING && state != DownloadState.DOWNLOADED) {
                // Cancel current download of requested file.
                futures[fileId]?.cancel(false)

                // Set before submitting, so a second call sees DOWNLOADING and returns. setStatus
                // also fires onStateChanged to listeners for this state.
                setStatus(fileId, DownloadState.DOWNLOADING)

                // Start downloading the requested file
                val action = FileDownloadTask(this, fileId)
                // Balanced by TrackedFutureTask.done(), which decrements once the task completes,
                // throws or is cancelled.
                pendingTasks.incrementAndGet()

                val future = TrackedFutureTask(this, Runnable {
                    action()
                })

                // The returned wrapper is ignored. The TrackedFutureTask itself is stored, so a
                // later cancel reaches the running task.
                executor.submit(future)

                futures[fileId] = future
            }

            // Releases the count taken at the start of this call.
            if (pendingTasks.decrementAndGet() < 0) {
                throw IllegalStateException("nb pending tasks should never be negative")
            }
        }
    }

    override fun addListener(listener: AssetDownloader.DownloadListener) {
        // Duplicates are ignored, so a listener is notified once per event.
        if (listeners.contains(listener)) return

        listeners.add(listener)
    }

    override fun resolvePath(fileId: String): String {
        if (fileId.isEmpty()) throw IllegalStateException("File id empty string is not a valid file id")

        // Example: fileId "abc" resolves to <filesDir>/<MWM_FILES_FOLDER>abc.
        return File(baseConfig.application.filesDir, "$MWM_FILES_FOLDER$fileId").absolutePath
    }

    override fun getState(fileId: String): DownloadState {
        if (fileId.isEmpty()) throw IllegalStateException("File id empty string is not a valid file id")

        synchronized(statuses) {
            // On first query the state depends only on whether the final file exists. A leftover
            // "_downloading" file counts as NOT_DOWNLOADED.
            statuses[fileId] ?: run {
                val filePath = resolvePath(fileId).toPath()
                return if (fileSystem.exists(filePath)) {
                    statuses[fileId] = DownloadState.DOWNLOADED
                    DownloadState.DOWNLOADED
                } else {
                    statuses[fileId] = DownloadState.NOT_DOWNLOADED
                    DownloadState.NOT_DOWNLOADED
                }
            }

            return statuses.getValue(fileId)
        }
    }

    override fun removeListener(listener: AssetDownloader.DownloadListener) {
        listeners.remove(listener)
    }

    internal fun downloadFile(fileId: String, url: String): Boolean {
        // Create a temp file to not overwrite an older version just in case of crash
        val tempPath = File(
            baseConfig.application.filesDir,
            "$MWM_FILES_FOLDER${fileId}_downloading"
        ).toOkioPath()
        // Removes a partial file from an interrupted attempt, so createNewFile below can succeed.
        if (fileSystem.exists(tempPath)) fileSystem.delete(tempPath)

        val tempFolderDirectory = tempPath.parent
        if (tempFolderDirectory != null) {
            fileSystem.createDirectories(tempFolderDirectory)
        }
        // The FileKitException is caught by FileDownloadTask and reported to listeners through
        // onError.
        if (!tempPath.toFile().createNewFile()) throw FileKitException("Failed to create downloading file. $fileId")

        val targetPath = resolvePath(fileId).toPath()
        // The existing file is removed before the network call. After a failed download no file
        // remains, and getState reports NOT_DOWNLOADED on first query.
        fileSystem.delete(targetPath, mustExist = false)

        val downloadSucceeded = networkManager.downloadTo(tempPath.toFile(), url)
        return if (downloadSucceeded) {
            // The target path only ever holds a fully written file.
            fileSystem.atomicMove(tempPath, targetPath)
            true
        } else {
            fileSystem.delete(tempPath, mustExist = false)
            false
        }
    }

    internal fun setStatus(fileId: String, state: DownloadState) {
        synchronized(statuses) {
            statuses[fileId] = state
        }

        // Off the main thread, notification is posted through threadManager and counted in
        // pendingTasks. On it, listeners are called directly.
        if (!threadManager.isOnMainThread()) {
            runOnBackground { notifyStateChangedOnMainThread(fileId) }
        } else notifyStateChangedOnMainThread(fileId)
    }

    internal fun runOnBackground(action: Runnable) {
        // Incremented before posting, so pendingTasks covers the action until it has run.
        pendingTasks.incrementAndGet()
        threadManager.execute(Runnable {
            try {
                action.run()
            } finally {
                pendingTasks.decrementAndGet()
            }
        })
    }

    private fun notifyStateChangedOnMainThread(fileId: String) {
        for (listener in listeners) {
            listener.onStateChanged(fileId)
        }
    }

    companion object {
        private const val WRITE_LOCKS_COUNT = 40
        private const val MWM_FILES_FOLDER = "mwm_files_kit/"
    }
}
