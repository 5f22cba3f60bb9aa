package app.di

import app.di3.ServiceContainer
import com.ralvalor.wallpaper.audio_background.AudioBackgroundController
import media.player.ExoMediaPlayer

/**
 * Builds its own ExoMediaPlayer per call, separate from the ringtone player's, while sharing the
 * executor and remote config.
 */
object AudioBackgroundProvider : () -> AudioBackgroundController {
    override fun invoke(): AudioBackgroundController = AudioBackgroundController(
        ExoMediaPlayer(AppGraph.current.context),
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.current.remoteConfig.value,
    )
}
