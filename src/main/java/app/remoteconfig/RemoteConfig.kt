/*
 * Declares the remote configuration contract: typed getters for catalog file ids, audio file ids,
 * ad interval and update mode, plus one-time initialization and listeners that are told when
 * values may have changed.
 */
package app.remoteconfig

import app.audiodownload.AudioBackgroundListener

internal interface RemoteConfig {
    fun getAdIntervalSeconds(): Long
    fun getAppUpdateConfig(): Int
    fun getAudioBackgroundFileIds(): ArrayList<String>
    fun isInitialized(): Boolean
    fun getRingtoneCatalogFileId(): String
    fun getWallpaperCatalogFileId(): String

    fun addListener(listener: Listener)
    fun initialize()

    fun removeListener(listener: AudioBackgroundListener)

    fun interface Listener {
        fun onUpdate()
    }
}
