package app.startup

import app.onboarding.feature.OnBoardingFeature

/** Listener class for onboarding events. */
class OnBoardingListener(private val owner: StartupController) : OnBoardingFeature.Listener {
    /** Callback function for when the onboarding is completed. */
    override fun onCompleted() {
        // Playback is never allowed before onboarding completes, so completion re-evaluates it.
        owner.updateAudioPlayback()
    }

    /** Dummy callback function for when the onboarding is changed. */
    override fun onChanged() {}
}
