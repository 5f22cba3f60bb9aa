/*
 * Holds the weakly referenced resumed activities and connects the emitter to the sender.
 * Construction registers a listener that forwards each emitter tick to sender, and registers
 * lifecycle callbacks that keep activityRefs current.
 */
package heartbeat

import android.app.Activity
import android.app.Application

import java.lang.ref.WeakReference

public class ForegroundTracker(
	application: Application,

	val emitter: HeartbeatEmitter,

	val sender: HeartbeatSender,
) {

	/**
	 * Weak references mean this list does not keep activities alive; cleared entries are removed
	 * by clearDeadActivities.
	 */
	val activityRefs: MutableList<WeakReference<Activity>>

	init {
		emitter.addListener(ForegroundTrackerListener(this))
		application.registerActivityLifecycleCallbacks(ActivityLifecycleObserver(this))
		activityRefs = mutableListOf()
	}

	// Drops references to activities that have already been garbage collected
	fun clearDeadActivities() {
		var listIterator = activityRefs.iterator()
		while (listIterator.hasNext()) {
			if (listIterator.next().get() == null) {
				listIterator.remove()
			}
		}
	}

	public companion object {

		/**
		 * Starts as null and is never assigned in this class.
		 */
		var instance: ForegroundTracker? = null
	}
}
