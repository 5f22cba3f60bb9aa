/*
 * Links the emitter to the tracker's sender, so each tick results in exactly one send call.
 */
package heartbeat

class ForegroundTrackerListener(private val tracker: ForegroundTracker): HeartbeatEmitter.HeartbeatListener {

	override fun onTick() {
		tracker.sender.send()
	}
}
