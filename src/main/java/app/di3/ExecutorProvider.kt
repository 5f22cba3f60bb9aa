/*
 * Creates the FileDownloadManager behind ServiceContainer.executorLazy. It combines the
 * container's config, downloader and main-thread runner with a dedicated thread pool. It reads
 * ServiceContainer.instance, which must already be set, and forces storageLazy and handlerLazy to
 * build.
 */
package app.di3

import app.context.BaseConfig
import app.download.FileDownloadManager
import files.download.FileDownloader
import okio.FileSystem
import threading.MainThreadRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ExecutorProvider constructor() : () -> FileDownloadManager {
    override fun invoke(): FileDownloadManager {
        val instance: ServiceContainer = ServiceContainer.instance!!
        val config: BaseConfig = instance.config
        val downloader: FileDownloader = ServiceContainer
            .instance!!
            .storageLazy
            .value
        val main: MainThreadRunner = ServiceContainer
            .instance!!
            .handlerLazy
            .value
        val executor: FileDownloadManager = FileDownloadManager(
            config,
            downloader,
            main,
            ThreadPoolExecutor(12, 12, 60, TimeUnit.SECONDS, LinkedBlockingQueue()).apply {
                allowCoreThreadTimeOut(true)
            },
            FileSystem.SYSTEM)

        return executor
    }
}
