/*
 * A state machine, DEAD to ALIVE to ALIVE_BUT_DYING, drives a self-reposting tick on a main-looper
 * Handler. onForeground from DEAD fires a tick at once and starts the loop. onBackground schedules
 * timeoutCheck after deadlineMs, and a return to the foreground before that point cancels it. If
 * the deadline passes, the status becomes DEAD and the pending tick is removed.
 */
package heartbeat

import android.os.Handler
import android.os.Looper

import kotlin.properties.Delegates

import logging.Logger

public class HeartbeatEmitterAndroid(
	internal val intervalMs: Long,

	private val deadlineMs: Long,

	private val logger: Logger,
): HeartbeatEmitter {

	internal val listeners = mutableListOf<ForegroundTrackerListener>()

	internal val handler: Handler = Handler(Looper.getMainLooper())

	private val heartbeatRunnable = HeartbeatRunnable(this)

	// Runs once the app stayed in background for deadlineMs
	private val timeoutCheck = Runnable {
		checkStatus(Status.ALIVE_BUT_DYING)
		status = Status.DEAD
		handler.removeCallbacks(heartbeatRunnable)
	}

	/**
	 * Starts as DEAD, and every assignment is logged with the old and new value.
	 */
	internal var status: Status by Delegates.observable(Status.DEAD) { _, oldStatus, newStatus ->
		logger.log("HeartbeatEmitterAndroid status changed from $oldStatus to $newStatus")
	}

	override fun addListener(listener: ForegroundTrackerListener) {
		if (listeners.contains(listener)) {
			return
		}
		listeners.add(listener)
	}

	override fun onForeground() {
		// In ALIVE nothing happens, so repeated resumes never start a second tick loop.
		when (status) {
			Status.DEAD -> {
				checkStatus(Status.DEAD)
				status = Status.ALIVE
				// The status must already be ALIVE at this point, because HeartbeatRunnable throws
				// while DEAD.
				heartbeatRunnable.run()
			}
			Status.ALIVE_BUT_DYING -> {
				checkStatus(Status.ALIVE_BUT_DYING)
				handler.removeCallbacks(timeoutCheck)
				status = Status.ALIVE
			}
			else -> {

			}
		}
	}

	override fun onBackground() {
		if (status == Status.ALIVE) {
			checkStatus(Status.ALIVE)
			status = Status.ALIVE_BUT_DYING
			// Only the first background signal while ALIVE schedules a deadline; later calls in
			// other states are ignored.
			handler.postDelayed(timeoutCheck, deadlineMs)
		}
	}

	/**
	 * Throws IllegalStateException when the current status differs from the expected one.
	 */
	private fun checkStatus(expected: Status) {
		with(status) {
			if (this != expected) {
				throw IllegalStateException("Was expecting status $expected but was in status $this")
			}
		}
	}

	enum class Status {

		DEAD, ALIVE, ALIVE_BUT_DYING
	}
}
