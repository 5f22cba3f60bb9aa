package app.activity

import android.app.Activity

/**
 * Holds [Activity] and [Activity] state changes.
 */
interface ActivityHolder {

    /**
     * Get the attached [Activity] if any.
     */
    val activity: Activity?

    /**
     * Get if activity is attached or not.
     */
    val isAttached: Boolean

    /**
     * Notify listeners of creation.
     */
    fun notifyCreate(created: Boolean)

    /**
     * Notify activity attached.
     */
    fun onActivityAttached(activity: Activity)

    /**
     * Notify activity detached.
     */
    fun onActivityDetached()

    /**
     * Add [ActivityLifecycleListener] to be notified.
     */
    fun addListener(listener: ActivityLifecycleListener)

    /**
     * Removes [ActivityLifecycleListener].
     */
    fun removeListener(listener: ActivityLifecycleListener)

    /**
     * Listener to notify the activity state.
     */
    interface ActivityLifecycleListener {

        // Fired when the holder's onActivityAttached is called.
        fun onAttached()

        // Fired when the holder's onActivityDetached is called.
        fun onDetached()

        // Fired by notifyCreate.
        fun onCreate()
    }
}
