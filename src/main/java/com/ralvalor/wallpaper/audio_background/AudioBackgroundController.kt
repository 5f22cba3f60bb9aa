/*
 * Plays one randomly chosen downloaded track on repeat, fading its volume in on start() and out on
 * stop(). start() queues downloads for configured ids that are not downloaded, loads a downloaded
 * one if any, and listens to the downloader (and to the remote config when nothing could play and
 * it is not initialized yet); stop() removes both listeners. The playing flag turns repeated start
 * or stop calls into no-ops. Each call tears down the opposite fade before starting its own, and
 * both fades set the volume through the shared player.
 */
package com.ralvalor.wallpaper.audio_background

import app.audio.AudioPlayer
import audiobackground.AudioBackgroundLifecycle
import app.audiodownload.AudioBackgroundListener
import app.audiodownload.AudioDownloadListener
import app.di3.AssetDownloader
import app.di3.DownloadState
import media.player.ExoMediaPlayer
import app.remoteconfig.RemoteConfig

class AudioBackgroundController internal constructor(
    player: ExoMediaPlayer,
    internal val filesManager: AssetDownloader,
    internal val remoteConfig: RemoteConfig
) : AudioBackgroundLifecycle {
    internal var playing = false
    internal val player: AudioPlayer = player
    private val fadeInAnimator = AudioBackgroundPercentAnimator(FadeInTarget(this))
    private val fadeOutAnimator = AudioBackgroundPercentAnimator(FadeOutTarget(this))
    private val remoteConfigListener = AudioBackgroundListener(this)
    private val filesListener = AudioDownloadListener(this)

    init {
        player.setRepeatOne()
    }

    /**
     * Shuffles a copy of the configured ids and loads the first DOWNLOADED one in that order,
     * returning true. It returns false, leaving the player untouched, when none is downloaded or
     * the list is empty.
     */
    fun playRandomDownloaded(): Boolean {
        val fileIds = remoteConfig.getAudioBackgroundFileIds().toMutableList()
        fileIds.shuffle()
        for (fileId in fileIds) {
            if (filesManager.getState(fileId) == DownloadState.DOWNLOADED) {
                player.load(filesManager.resolvePath(fileId))
                return true
            }
        }
        return false
    }

    override fun start() {
        if (playing) return

        // Prepare fades ----------
        fadeOutAnimator.progressAnimator?.removeAllListeners()
        // Listeners were removed just before, so ending the old fade-out does not reach
        // FadeOutTarget.onFinished and stop the player that is about to play.
        fadeOutAnimator.progressAnimator?.end()
        fadeOutAnimator.progressAnimator?.cancel()
        // The removed listener can no longer clear this field, so it is cleared here.
        fadeOutAnimator.progressAnimator = null
        playing = true
        // Play an available audio in cache
        // If there is no available audio, wait for the download or for the remote config
        for (fileId in remoteConfig.getAudioBackgroundFileIds()) {
            if (filesManager.getState(fileId) == DownloadState.NOT_DOWNLOADED) {
                filesManager.download(fileId)
            }
        }
        // Volume starts at 0 so the fade-in below begins silent.
        player.setVolume(0F)
        if (!playRandomDownloaded()) {
            if (!remoteConfig.isInitialized()) {
                remoteConfig.addListener(remoteConfigListener)
            }
        }
        // Added whether or not a track loaded, so a finished download can still be picked up.
        filesManager.addListener(filesListener)
        fadeInAnimator.startAnimation(
            duration = 1800,
            from = 0F,
            to = 0.5F
        )
    }

    override fun stop() {
        if (!playing) {
            return
        }
        // Prepare fades ----------
        fadeInAnimator.progressAnimator?.removeAllListeners()
        fadeInAnimator.progressAnimator?.end()
        fadeInAnimator.progressAnimator?.cancel()
        fadeInAnimator.progressAnimator = null
        playing = false
        remoteConfig.removeListener(remoteConfigListener)
        filesManager.removeListener(filesListener)
        // Its end stops the player through FadeOutTarget, since this animator keeps its listener.
        fadeOutAnimator.startAnimation(
            duration = 800,
            from = 0.5F,
            to = 0F
        )
    }
}
