package app.startup

import app.remoteconfig.RemoteConfig

/** Listener class for RemoteConfig events. */
class RemoteConfigListener(private val owner: StartupController) : RemoteConfig.Listener {
    /** Callback function for when the RemoteConfig is updated. */
    override fun onUpdate() {
        // The file id list may change on update; playback is not recomputed here.
        owner.preloadMissingFiles()
    }
}
