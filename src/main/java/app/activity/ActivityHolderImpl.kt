/*
 * Keeps the current Activity and a listener list, and forwards create, attach and detach events to
 * each listener in the order the listeners were added.
 */
package app.activity

import android.app.Activity

class ActivityHolderImpl : ActivityHolder {

    override var activity: Activity? = null
    override var isAttached = false
    private val listeners = ArrayList<ActivityHolder.ActivityLifecycleListener>()

    override fun notifyCreate(created: Boolean) {
        listeners.forEach { it.onCreate() }
    }

    override fun onActivityAttached(activity: Activity) {
        // The activity and flag are set before listeners run, so inside onAttached they already
        // see a non-null activity and isAttached true.
        this.activity = activity
        this.isAttached = true
        this.listeners.forEach { it.onAttached() }
    }

    override fun onActivityDetached() {
        this.isAttached = false
        this.listeners.forEach { it.onDetached() }
        // The activity is cleared only after onDetached runs, so listeners can still read it while
        // handling detach.
        this.activity = null
    }

    override fun removeListener(listener: ActivityHolder.ActivityLifecycleListener) {
        this.listeners.remove(listener)
    }

    override fun addListener(listener: ActivityHolder.ActivityLifecycleListener) {
        // Adding the same listener twice has no effect, so it is notified once per event.
        if (listeners.contains(listener)) return
        this.listeners += listener
    }
}
