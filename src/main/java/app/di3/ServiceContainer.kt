/*
 * Holds the config and the lazily built download services. The providers read the static instance,
 * so it must be assigned before any lazy value is first read.
 */
package app.di3

import app.context.BaseConfig
import app.download.FileDownloadManager
import files.download.FileDownloader
import threading.MainThreadRunner

class ServiceContainer constructor(config: BaseConfig) {
    
    companion object {
        @JvmField
        var instance: ServiceContainer? = null
    }
    @JvmField val config: BaseConfig = config
    /**
     * Both flags are always false; StorageProvider passes them to FileKitClient.
     */
    @JvmField val debugEnabled: Boolean = false
    @JvmField val cacheEnabled: Boolean = false
    @JvmField val executorLazy: Lazy<FileDownloadManager> = lazy(
        ExecutorProvider()
    )
    @JvmField val storageLazy: Lazy<FileDownloader> = lazy(
        StorageProvider()
    )
    @JvmField val handlerLazy: Lazy<MainThreadRunner> = lazy(
        HandlerProvider()
    )
}
