/*
 * Performs one tick: it notifies every listener, then reposts itself after intervalMs, which forms
 * the loop that timeoutCheck removes.
 */
package heartbeat

internal class HeartbeatRunnable(private val emitter: HeartbeatEmitterAndroid): Runnable {

	override fun run() {
		// Ticking while DEAD means the loop survived past its timeout, so it throws instead.
		if (emitter.status == HeartbeatEmitterAndroid.Status.DEAD) {
			throw IllegalStateException("Was about to emit an heartbeat but status is ${emitter.status}")
		}
		for (listener in emitter.listeners) {
			listener.onTick()
		}
		emitter.handler.postDelayed(this, emitter.intervalMs)
	}
}
