package app.di

import app.di3.ServiceContainer
import media.player.ExoMediaPlayer
import ringtone.RingtonePlayerImpl

/**
 * Each player gets its own ExoMediaPlayer; only the executor and ringtone repository are shared.
 */
object RingtonePlayerProvider : () -> RingtonePlayerImpl {
    override fun invoke(): RingtonePlayerImpl = RingtonePlayerImpl(
        ExoMediaPlayer(AppGraph.current.context),
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.current.ringtoneRepository.value,
    )
}
