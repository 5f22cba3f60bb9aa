package ringtone2

import app.solravik.SolraVikRepository

class RingtonePlayerDownloadListener(
    val presenter: RingtoneRowPresenterImpl
): SolraVikRepository.ChangeListener {

    /**
     * Each row recomputes from its own ringtone id, whichever ringtone changed.
     */
    override fun onChanged(ringtoneId: String) {
        val ringtoneId: String? = presenter.getRingtoneId()
        // True only while a bound ringtone's download is not yet FINISHED.
        val hideFavorite = ringtoneId != null
            && presenter.downloaderManager.getStatus(ringtoneId) != SolraVikRepository.STATUS_DOWNLOADED
        presenter.view.setFavoriteVisible(hideFavorite)
        presenter.updatePlayingState()
        presenter.updatePlayState()
    }
}
