package app.startup

import app.activity.ActivityHolder

/** Listener class for activity lifecycle events. */
class LifecycleListener(private val owner: StartupController) :
    ActivityHolder.ActivityLifecycleListener {
    /** Callback function for when the activity is created. */
    override fun onCreate() {
    }

    /** Callback function for when the activity is attached. */
    override fun onAttached() {
        // Attachment is a required condition for playback, so attach and detach both trigger
        // recomputation.
        owner.updateAudioPlayback()
    }

    /** Callback function for when the activity is detached. */
    override fun onDetached() {
        owner.updateAudioPlayback()
    }
}
