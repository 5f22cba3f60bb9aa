/*
 * Builds the FileKitClient behind storageLazy from the container's config and its two flags. It
 * needs ServiceContainer.instance to be set.
 */
package app.di3

import files.download.FileKitClient

class StorageProvider constructor() : () -> FileKitClient {
    override fun invoke(): FileKitClient {
        val debugEnabled: Boolean = ServiceContainer.instance!!.debugEnabled
        val cacheEnabled: Boolean = ServiceContainer.instance!!.cacheEnabled
        val downloader: FileKitClient = FileKitClient(ServiceContainer.instance!!.config, debugEnabled, cacheEnabled)
        return downloader
    }
}
