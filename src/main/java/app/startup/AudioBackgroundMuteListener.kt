package app.startup

import app.mute.MuteController

/** Listener class for AudioBackground mute state changes. */
class AudioBackgroundMuteListener(private val owner: StartupController) :
    MuteController.MuteListener {
    /** Callback function for when the mute state changes. */
    override fun onChanged() {
        // Mute state is one of the playback conditions, so the decision is recomputed.
        owner.updateAudioPlayback()
    }
}
