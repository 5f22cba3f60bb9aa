/*
 * Forwards downloader state changes to SolraVikRepositoryImpl listeners by translating the file id
 * to the first ringtone whose audio file matches. Errors, and files that belong to no ringtone,
 * are ignored.
 */
package app.solravik

import app.di3.AssetDownloader

class RingtoneDownloadListener(private val repository: SolraVikRepositoryImpl) :
    AssetDownloader.DownloadListener {

    override fun onError(fileId: String, e: Exception) {}

    override fun onStateChanged(fileId: String) {
        val ringtoneRepository = repository.ringtoneRepository
        // Finds the ringtone whose file is the given one
        val ringtoneId = ringtoneRepository.getRingtoneIds().firstOrNull { id ->
            ringtoneRepository.findRingtone(id).audioFileId == fileId
        } ?: return
        // Every state change is forwarded, not only completion; listeners read the new state
        // through getStatus.
        repository.listeners.forEach { listener ->
            listener.onChanged(ringtoneId)
        }
    }
}
