// Stand-in for the foreground tracker of the inlined analytics client (see AnalyticsClient):
// registering it marks the client as doing foreground tracking; activity events are not timed.
package tracking

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityLifecycleTracker(private val client: AnalyticsClient) : Application.ActivityLifecycleCallbacks {
    init {
        client.usingForegroundTracking = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
