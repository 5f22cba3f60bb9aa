package ringtone2

import downloader.RingtoneDownloadManager

class RingtonePlayerDownloadListener(
    val presenter: RingtoneRowPresenterImpl
): RingtoneDownloadManager.Listener {

    /**
     * Each row recomputes from its own ringtone id, whichever ringtone changed.
     */
    override fun onChanged(ringtoneId: String) {
        val ringtoneId: String? = presenter.getRingtoneId()
        // True only while a bound ringtone's download is not yet FINISHED.
        val hideFavorite = ringtoneId != null
            && presenter.downloaderManager.getStatus(ringtoneId) != RingtoneDownloadManager.Status.FINISHED
        presenter.view.setFavoriteVisible(hideFavorite)
        presenter.updatePlayingState()
        presenter.updatePlayState()
    }
}
