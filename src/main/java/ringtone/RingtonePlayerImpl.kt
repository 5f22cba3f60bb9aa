/*
 * Plays downloaded ringtone audio through an injected player. play() resolves the ringtone's file,
 * loads it and announces the new source. Changes on the player side reach listeners through
 * RingtonePlayerObserver.
 */
package ringtone

import app.audio.AudioPlayer
import app.di3.AssetDownloader
import app.di3.DownloadState
import app.ringtones2.RingtoneRepository
import media.player.ExoMediaPlayer

class RingtonePlayerImpl(
        exoPlayer: ExoMediaPlayer,
        private val filesManager: AssetDownloader,
        private val ringtoneRepository: RingtoneRepository
) : RingtonePlayer {

    private val player: AudioPlayer = exoPlayer
    private var currentId: String? = null
    /**
     * Internal so that RingtonePlayerObserver can iterate over it.
     */
    internal val listeners = mutableListOf<RingtonePlayer.PlayerListener>()

    override fun getCurrentId() = currentId

    override fun isPlaying() = player.isPlaying()

    override fun play(id: String) {
        val ringtone = ringtoneRepository.findRingtone(id)
        // Throws before currentId changes, so a failed play keeps the previous id.
        filesManager.getState(ringtone.audioFileId) == DownloadState.DOWNLOADED || throw IllegalStateException("File not downloaded")
        val path = filesManager.resolvePath(ringtone.audioFileId)
        currentId = id
        player.load(path)
        listeners.forEach(RingtonePlayer.PlayerListener::onSourceChanged)
    }

    override fun stop() = player.stop()

    override fun addListener(listener: RingtonePlayer.PlayerListener) {
        if (listener in listeners) return
        listeners.add(listener)
    }

    override fun removeListener(listener: RingtonePlayer.PlayerListener) {
        listeners.remove(listener)
    }

    /**
     * Placed after the listeners list is initialized, so the observer always finds the list in
     * place.
     */
    init {
        exoPlayer.addListener(RingtonePlayerObserver(this))
    }
}
