package app.di3

import androidx.annotation.AnyThread
import androidx.annotation.MainThread

/**
 * download may be called on any thread. Listener callbacks arrive on the main thread, keyed by file
 * path.
 */
interface AssetDownloader {

    fun getState(filePath: String): DownloadState

    fun resolvePath(filePath: String): String

    @AnyThread
    fun download(filePath: String)

    fun addListener(listener: DownloadListener)

    fun removeListener(listener: DownloadListener)

    interface DownloadListener {

        @MainThread
        fun onStateChanged(filePath: String)

        @MainThread
        fun onError(filePath: String, error: Exception)
    }
}
