/*
 * Turns activity resume and pause events into the tracker's list of weakly held resumed activities
 * and signals foreground or background to the emitter. Only these two callbacks do work; the
 * others are empty.
 */
package heartbeat

import android.app.Activity
import android.app.Application
import android.os.Bundle

import java.lang.ref.WeakReference

internal class ActivityLifecycleObserver(private val tracker: ForegroundTracker): Application.ActivityLifecycleCallbacks {

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

	override fun onActivityStarted(activity: Activity) {}

	override fun onActivityResumed(activity: Activity) {
		with(tracker) {
			// Collected activities are pruned first so that a dead reference cannot keep the list
			// non-empty.
			clearDeadActivities()
			val listIterator = activityRefs.iterator()
			var alreadyPresent = false
			while (listIterator.hasNext()) {
				// Prevents a second entry when the same activity is resumed again without being
				// paused.
				if (listIterator.next().get() == activity) {
					alreadyPresent = true
					break
				}
			}
			if (!alreadyPresent) {
				activityRefs.add(WeakReference(activity))
			}
			// This check always passes after the add, so every resume calls onForeground; the
			// emitter ignores the call while ALIVE.
			if (!activityRefs.isEmpty()) {
				emitter.onForeground()
			}
		}
	}

	override fun onActivityPaused(activity: Activity) {
		with(tracker) {
			clearDeadActivities()
			val listIterator = activityRefs.iterator()
			while (listIterator.hasNext()) {
				if (listIterator.next().get() == activity) {
					listIterator.remove()
				}
			}
			// When switching from A to B, pausing A empties the list and reports background; B's
			// resume then cancels the pending deadline.
			if (activityRefs.isEmpty()) {
				emitter.onBackground()
			}
		}
	}

	override fun onActivityStopped(activity: Activity) {}

	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

	override fun onActivityDestroyed(activity: Activity) {}
}
