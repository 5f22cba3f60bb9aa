package app.garvatix

import app.mute.MuteController

/**
 * Controller that shows the sound buttons depending on the mute state.
 *
 * @property renderer Renderer used to provide changes in the display.
 * @property audioBackgroundMuteManager Mute manager to listen to.
 */
class AudioToggleController(
    val renderer: AudioToggleRenderer,
    val audioBackgroundMuteManager: MuteController
) : AudioToggleLifecycle {
    /**
     * One instance per controller, so onDetachedFromWindow removes the same object that
     * onAttachedToWindow added.
     */
    val changeListener = AudioMuteChangeListener(this)

    /**
     * start and stop only change the mute state; the buttons follow through changeListener while
     * attached.
     */
    override fun start() {
        audioBackgroundMuteManager.unmute()
    }

    override fun stop() {
        audioBackgroundMuteManager.mute()
    }

    override fun onAttachedToWindow() {
        // Registered before the first render so no later change is missed; the buttons are then
        // set directly in case no change follows.
        audioBackgroundMuteManager.addListener(changeListener)
        val isNotMuted = !audioBackgroundMuteManager.isMuted()
        renderer.setPrimaryVisible(isNotMuted)
        renderer.setSecondaryVisible(audioBackgroundMuteManager.isMuted())
    }

    override fun onDetachedFromWindow() {
        audioBackgroundMuteManager.removeListener(changeListener)
    }
}
