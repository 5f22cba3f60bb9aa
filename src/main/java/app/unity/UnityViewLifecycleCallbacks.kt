/*
 * Ties a UnityView's Unity wallpaper to the lifecycle of the activity that is its context; events
 * from any other activity are ignored. On resume it clears the surface, attaches the view's
 * wallpaper listener, refreshes visibility and sets the shared UnityView.isActive flag. On pause
 * it reverses this by clearing the flag, detaching the listener and pausing Unity.
 */
package app.unity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ralvalor.wallpaper.unity_view.UnityView

class UnityViewLifecycleCallbacks(
    private val unityView: UnityView
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (unityView.context == activity) {
            unityView.wallpaperUnity.setSurface(null)
            val listeners = unityView.wallpaperUnity.listeners
            val listener = unityView.wallpaperListener
            // Repeated resumes add the listener only once.
            if (listener !in listeners) {
                listeners.add(listener)
            }
            unityView.updateVisibility()
            UnityView.isActive = true
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (unityView.context == activity) {
            UnityView.isActive = false
            unityView.wallpaperUnity.listeners.remove(unityView.wallpaperListener)
            unityView.wallpaperUnity.pauseUnity()
        }
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (unityView.context == activity) {
            // Posting runs the unregistration later on the view's message queue, after this
            // callback has returned.
            unityView.post { UnityView.unregisterCallbacks(unityView) }
        }
    }
}
