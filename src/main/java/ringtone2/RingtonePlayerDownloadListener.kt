/*
 * Refreshes a row's download and playback indicators whenever the download repository reports a
 * change.
 */
package ringtone2

import app.solravik.SolraVikRepository

class RingtonePlayerDownloadListener(
    val presenter: RingtoneRowPresenterImpl
): SolraVikRepository.ChangeListener {

    override fun onChanged(ringtoneId: String) {
        // The local shadows the parameter, so any change, for any id, re-reads the status of the
        // row's own ringtone.
        val ringtoneId: String? = presenter.getRingtoneId()
        val downloading = ringtoneId != null
            && presenter.downloaderManager.getStatus(ringtoneId) != SolraVikRepository.STATUS_DOWNLOADED
        presenter.view.setDownloadProgressVisible(downloading)
        presenter.updatePlayingState()
        presenter.updatePlayState()
    }
}
