package ringtone2

import ringtone.RingtonePlayerManager

/**
 * Any playback or source change refreshes both play-related states of the row.
 */
class RingtonePlayerStateListener(
    val presenter: RingtoneRowPresenterImpl
): RingtonePlayerManager.PlayerListener {

    override fun onPlaybackChanged() {
        presenter.updatePlayingState()
        presenter.updatePlayState()
    }

    override fun onSourceChanged() {
        presenter.updatePlayingState()
        presenter.updatePlayState()
    }
}
