/*
 * Returns a new DownloadStoreImpl per call, all sharing the ServiceContainer executor, which must
 * already be set.
 */
package app.di

import app.di3.ServiceContainer

object DownloadStoreProvider : () -> app.download.DownloadStoreImpl {
    override fun invoke(): app.download.DownloadStoreImpl =
        app.download.DownloadStoreImpl(ServiceContainer.instance!!.executorLazy.value)
}
