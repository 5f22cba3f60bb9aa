package app.video

import app.activity.ActivityHolder

/**
 * Listener to handle whenever the activity lifecycle using the [ActivityHolder] Services.
 *
 */
class LifecycleListener(private val presenter: VideoViewPresenter) :
    ActivityHolder.ActivityLifecycleListener {
    override fun onCreate() {}
    override fun onAttached() {
        // Each attach adds a one-shot layout listener that initializes the player after layout.
        presenter.view.addLayoutListener()
    }

    override fun onDetached() {}
}
