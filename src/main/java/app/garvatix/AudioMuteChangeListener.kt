package app.garvatix

import app.mute.MuteController

/**
 * Listener that updates the sound buttons when the mute state changes.
 *
 * @property controller Controller to which the listener belongs.
 */
class AudioMuteChangeListener(val controller: AudioToggleController) : MuteController.MuteListener {

    /**
     * Method called when the mute state is changed.
     */
    override fun onChanged() {
        val manager = controller.audioBackgroundMuteManager
        val isNotMuted = !manager.isMuted()

        // Both values come from the current mute state, so exactly one button shows and repeated
        // events are harmless.
        controller.renderer.setPrimaryVisible(isNotMuted)
        controller.renderer.setSecondaryVisible(manager.isMuted())
    }
}
