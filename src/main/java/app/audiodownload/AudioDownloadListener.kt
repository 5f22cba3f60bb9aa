/*
 * Handles asset download state changes. Files not in the remote config's audio background ids are
 * ignored. When audio is playing and the file is now DOWNLOADED, its resolved path is loaded into
 * the player. Download errors are ignored.
 */
package app.audiodownload

import com.ralvalor.wallpaper.audio_background.AudioBackgroundController
import app.di3.AssetDownloader
import app.di3.DownloadState

class AudioDownloadListener(private val audioBackground: AudioBackgroundController) : AssetDownloader.DownloadListener {

    override fun onStateChanged(fileId: String) {
        if (fileId !in audioBackground.remoteConfig.getAudioBackgroundFileIds()) return
        if (audioBackground.playing && audioBackground.filesManager.getState(fileId) == DownloadState.DOWNLOADED) {
            audioBackground.apply {
                player.isStarted()
                player.load(filesManager.resolvePath(fileId))
            }
        }
    }

    override fun onError(fileId: String, e: Exception) = Unit
}
