/*
 * On each remote config update, calls playRandomDownloaded on the audio background controller.
 */
package app.audiodownload

import com.ralvalor.wallpaper.audio_background.AudioBackgroundController
import app.remoteconfig.RemoteConfig

class AudioBackgroundListener(private val audioBackground: AudioBackgroundController) : RemoteConfig.Listener {

    override fun onUpdate() {
        audioBackground.playRandomDownloaded()
    }
}
