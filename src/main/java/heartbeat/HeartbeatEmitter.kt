/*
 * Contract for a component that turns foreground and background signals into periodic ticks for
 * its listeners. Every member is annotated to run on the main thread.
 */
package heartbeat

import androidx.annotation.MainThread

public interface HeartbeatEmitter {

	public interface HeartbeatListener {

		@MainThread
		public fun onTick()
	}

	@MainThread
	public fun addListener(listener: ForegroundTrackerListener)

	@MainThread
	public fun onForeground()

	@MainThread
	public fun onBackground()
}
