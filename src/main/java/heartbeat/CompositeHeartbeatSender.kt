/*
 * Passes a single send call to each wrapped sender in list order.
 */
package heartbeat

internal class CompositeHeartbeatSender(val senders: List<HeartbeatSender>): HeartbeatSender {

	public override fun send() {
		for (sender in senders) {
			sender.send()
		}
	}
}
