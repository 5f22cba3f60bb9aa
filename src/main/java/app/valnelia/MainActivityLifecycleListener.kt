package app.valnelia

import app.activity.ActivityHolder

/**
 * Listener for the main activity lifecycle.
 *
 * @property controller Controller to which the listener belongs.
 */
class MainActivityLifecycleListener(val controller: MainActivityController) : ActivityHolder.ActivityLifecycleListener {
    override fun onCreate() {}

    override fun onAttached() {
        // On each activity attach, the Unity view is re-parented into this view's container.
        controller.renderer.attachUnityView()
    }

    override fun onDetached() {}
}
