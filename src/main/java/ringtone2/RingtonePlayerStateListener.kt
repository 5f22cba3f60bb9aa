/*
 * Re-derives the row's stop card and play/pause icons from RingtonePlayer whenever playback or its
 * source changes; both events do the same refresh.
 */
package ringtone2

import ringtone.RingtonePlayer

class RingtonePlayerStateListener(
    val presenter: RingtoneRowPresenterImpl
): RingtonePlayer.PlayerListener {

    override fun onPlaybackChanged() {
        presenter.updatePlayingState()
        presenter.updatePlayState()
    }

    override fun onSourceChanged() {
        presenter.updatePlayingState()
        presenter.updatePlayState()
    }
}
