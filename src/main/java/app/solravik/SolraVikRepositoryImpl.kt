/*
 * Reports and triggers ringtone downloads by mapping each ringtone id to its audio file id and
 * querying the shared AssetDownloader. State changes reach listeners through the
 * RingtoneDownloadListener registered at construction, which reads the public listeners list and
 * ringtoneRepository.
 */
package app.solravik

import app.di3.AssetDownloader
import app.di3.DownloadState
import app.ringtones2.RingtoneRepository

class SolraVikRepositoryImpl(
    private val filesManager: AssetDownloader,
    val ringtoneRepository: RingtoneRepository
) : SolraVikRepository {

    val listeners = ArrayList<SolraVikRepository.ChangeListener>()

    init {
        filesManager.addListener(RingtoneDownloadListener(this))
    }

    override fun download(ringtoneId: String) {
        val fileId = ringtoneRepository.findRingtone(ringtoneId).audioFileId
        // There is no state check here, so every request is passed to the downloader as it comes.
        filesManager.download(fileId)
    }

    override fun addListener(listener: SolraVikRepository.ChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun getStatus(ringtoneId: String): Int {
        val fileId = ringtoneRepository.findRingtone(ringtoneId).audioFileId
        // The literals equal the STATUS_ constants of SolraVikRepository, and DELETING_LOCAL
        // counts as not downloaded.
        return when (filesManager.getState(fileId)) {
            DownloadState.NOT_DOWNLOADED -> 1
            DownloadState.DOWNLOADING -> 2
            DownloadState.DOWNLOADED -> 3
            DownloadState.DELETING_LOCAL -> 1
        }
    }

    override fun removeListener(listener: SolraVikRepository.ChangeListener) {
        listeners.remove(listener)
    }
}
