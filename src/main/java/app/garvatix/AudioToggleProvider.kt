package app.garvatix

import app.di.AppGraph
import app.mute.MuteController
import com.ralvalor.wallpaper.audio_background_toggle_view.GarvaTixView

/**
 * Creates the [AudioToggleLifecycle] of an [GarvaTixView]; a no-op one while in edit mode.
 */
class AudioToggleProvider(private val view: GarvaTixView) : () -> AudioToggleLifecycle {
    override fun invoke(): AudioToggleLifecycle {
        // Checked before AppGraph is read, since instance!! throws when the graph is null.
        if (view.isInEditMode) {
            return NoOpAudioToggle()
        }

        val renderer = AudioToggleViewAdapter(view)
        val graph = AppGraph.instance!!
        // The declared type fixes this graph member as the mute source.
        val muteController: MuteController = graph.mutePreferences.value
        return AudioToggleController(renderer, muteController)
    }
}
