/*
 * Loads the ringtone and category lists once, in the constructor, from a bundled JSON asset, and
 * tracks readiness separately as an integer state. initialize waits for remote config if needed,
 * then makes sure the catalog file named there is downloaded; when the downloader reports it as
 * downloaded, CatalogLoadTask sets STATE_INITIALIZED. setState notifies every listener on each
 * real change, while the lookups read only the asset lists and ignore state.
 */
package app.ringtones2

import app.di3.AssetDownloader
import app.di3.DownloadState
import app.remoteconfig.RemoteConfig
import app.ringtone.Ringtone
import app.ringtone.RingtoneCategory
import app.assets.AssetsManager

class RingtoneRepositoryImpl internal constructor(
    assetsManager: AssetsManager,
    private val filesManager: AssetDownloader,
    private val remoteConfig: RemoteConfig,
    private val ringtonesJsonParser: RingtonesFatParser,
) : RingtoneRepository {

    private val ringtones: List<Ringtone>
    private val ringtoneCategories: List<RingtoneCategory>

    init {
        // Parsing runs synchronously here, and because RingtonesFatData validates itself on
        // creation, every ringtone's category ids exist in ringtoneCategories.
        val fat: RingtonesFatData = ringtonesJsonParser.parse(assetsManager.readText("ringtones_fat.json"))
        ringtones = fat.ringtones
        ringtoneCategories = fat.categories
    }

    private val listeners: MutableList<RingtoneRepository.Listener> = mutableListOf()

    override var state: Int = STATE_NOT_INITIALIZED
        private set

    override fun getCategoryIds(): List<String> {
        val pairs = ringtoneCategories.map { it.categoryId }
        return pairs
    }

    override fun getRingtoneIds(): List<String> {
        val pairs = ringtones.map { it.ringtoneId }
        return pairs
    }

    /**
     * Returns an empty list, not an error, for an unknown category id.
     */
    override fun getRingtoneIdsByCategory(ringtoneCategoryId: String): List<String> {
        val flatMap = ringtones.filter {
            val contains = it.ringtoneCategoryIds.contains(ringtoneCategoryId)
            contains
        }
        val map = flatMap.map { it.ringtoneId }
        return map
    }

    /**
     * The !! makes an unknown id throw NullPointerException, and findCategory behaves the same
     * way.
     */
    override fun findRingtone(ringtoneId: String): Ringtone {
        return ringtones.find { it.ringtoneId == ringtoneId }!!
    }

    override fun findCategory(ringtoneCategoryId: String): RingtoneCategory {
        return ringtoneCategories.find { it.categoryId == ringtoneCategoryId }!!
    }

    override fun initialize() {
        // Only the first call does anything; later calls, even after STATE_ERROR, return without
        // retrying.
        if (state != STATE_NOT_INITIALIZED) {
            return
        }

        setState(STATE_INITIALIZING)

        if (remoteConfig.isInitialized()) {
            val ringtoneCatalogFileId = remoteConfig.getRingtoneCatalogFileId()
            loadRingtones(ringtoneCatalogFileId)
            return
        }

        val remoteConfigListener = object : RemoteConfig.Listener {
            override fun onUpdate() {
                val ringtoneCatalogFileId = remoteConfig.getRingtoneCatalogFileId()
                // An empty id from remote config ends in STATE_ERROR without any download.
                if (ringtoneCatalogFileId == "") {
                    setState(STATE_ERROR)
                    return
                }
                loadRingtones(ringtoneCatalogFileId)
            }
        }
        remoteConfig.addListener(remoteConfigListener)
    }

    override fun addListener(listener: RingtoneRepository.Listener) {
        // Duplicates are ignored, so each listener hears each change once.
        val contains = listeners.contains(listener)
        if (contains) {
            return
        }
        listeners.add(listener)
    }

    private fun loadRingtones(ringotneCatalogFileId: String) {
        val catalogLoadTask = CatalogLoadTask(this, ringotneCatalogFileId)
        val fileListener =
            RingtoneRepositoryImpl.SolraVikListener(ringotneCatalogFileId, this, catalogLoadTask)

        // If the file is not downloaded, listen and then start a download; if it is downloading,
        // just listen; if it is downloaded, finish at once. The listener is added before download
        // so that a change reported during that call is not missed.
        val downloadState = filesManager.getState(ringotneCatalogFileId)
        when (downloadState) {
            DownloadState.NOT_DOWNLOADED -> {
                filesManager.addListener(fileListener)
                filesManager.download(ringotneCatalogFileId)
            }

            DownloadState.DOWNLOADING -> {
                filesManager.addListener(fileListener)
            }

            DownloadState.DOWNLOADED -> {
                catalogLoadTask.run()
            }

            DownloadState.DELETING_LOCAL -> {
                error("Delete catalog file not supported")
            }
        }
    }

    private fun setState(value: Int) {
        // Equal values are dropped, so two error reports in a row notify listeners once.
        if (state == value) {
            return
        }
        state = value
        listeners.forEach { it.onStateChanged() }
    }

    private class CatalogLoadTask(
        val ringtoneRepository: RingtoneRepositoryImpl
        , val ringotneCatalogFileId: String,
    ) : Runnable {

        override fun run() {
            ringtoneRepository.setState(STATE_INITIALIZED)
        }
    }

    companion object {
        const val STATE_NOT_INITIALIZED: Int = 1
        const val STATE_INITIALIZING: Int = 2
        const val STATE_ERROR: Int = 3
        const val STATE_INITIALIZED: Int = 4
    }

    /**
     * Reacts only to events for its own catalog id. A state change counts only when getState then
     * reports DOWNLOADED, since the callback carries no state, and an error sets STATE_ERROR.
     */
    private class SolraVikListener(
        private val catalogFileId: String,
        private val repository: RingtoneRepositoryImpl,
        private val onReady: Runnable,
    ) : AssetDownloader.DownloadListener {
        override fun onStateChanged(fileId: String) {
            if (catalogFileId != fileId) {
                return
            }
            val fileState = repository.filesManager.getState(catalogFileId)
            if (fileState != DownloadState.DOWNLOADED) {
                return
            }

            onReady.run()
        }

        override fun onError(fileId: String, e: Exception) {
            if (catalogFileId != fileId) {
                return
            }
            repository.setState(STATE_ERROR)
        }
    }
}
