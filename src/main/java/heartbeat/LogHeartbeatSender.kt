/*
 * Records each heartbeat as a single log line instead of a network call; HeartbeatModule pairs it
 * with the HTTP sender in debuggable builds.
 */
package heartbeat

import logging.Logger

public class LogHeartbeatSender(private val logger: Logger): HeartbeatSender {

	override fun send() {
		logger.log("HeartbeatSenderLog#send()")
	}
}
