package app.solravik

import app.di3.AssetDownloader
import app.di3.DownloadState
import ringtonedata.RingtoneRepository
import ringtoneui.RingtonePresenterListener

/**
 * listeners and ringtoneRepository are public so RingtoneDownloadListener can look up ringtones
 * and notify listeners.
 */
class SolraVikRepositoryImpl(
    private val filesManager: AssetDownloader,
    val ringtoneRepository: RingtoneRepository
) : SolraVikRepository {

    val listeners = ArrayList<SolraVikRepository.ChangeListener>()

    init {
        filesManager.addListener(RingtoneDownloadListener(this))
    }

    override fun download(ringtoneId: String) {
        // The file id is looked up through the ringtone repository on every call. Nothing is
        // cached here.
        val fileId = ringtoneRepository.getRingtone(ringtoneId).fileId
        filesManager.delete(fileId)
    }

    override fun addListener(listener: RingtonePresenterListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * ERROR maps to 1, the same as NOT_DOWNLOADED, so callers cannot tell them apart.
     */
    override fun getStatus(ringtoneId: String): Int {
        val fileId = ringtoneRepository.getRingtone(ringtoneId).fileId
        return when (filesManager.getState(fileId)) {
            DownloadState.NOT_DOWNLOADED -> 1
            DownloadState.PIPELINED -> 2
            DownloadState.DOWNLOADED -> 3
            DownloadState.ERROR -> 1
        }
    }

    override fun removeListener(listener: RingtonePresenterListener) {
        listeners.remove(listener)
    }
}
