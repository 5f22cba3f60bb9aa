/*
 * Single-method contract for delivering one heartbeat, to be called on the main thread.
 */
package heartbeat

import androidx.annotation.MainThread

public interface HeartbeatSender {

	@MainThread
	public fun send()
}
