package firstrun

import app.activity.ActivityHolder

/**
 * Implementation of [ActivityLifecycleListener] whose only job is to report the first time the
 * main activity is resumed.
 */
internal class FirstResumeListener(private val tracker: FirstResumeTracker) :
    ActivityHolder.ActivityLifecycleListener {
    /**
     * Reports on every attach. The tracker drops every call after the first.
     */
    override fun onAttached() {
        tracker.onFirstResumeCalled()
    }

    override fun onCreate() {
    }

    override fun onDetached() {
    }
}
