/*
 * Persistent count of rewards, plus the time in milliseconds when the cooldown began.
 */
package app.tabs.state

interface RewardCounter {
    fun incrementCounter()

    fun resetCounter()
    fun getCounter(): Int

    fun setTimestampMs(timestampMs: Long)
    fun getTimestampMs(): Long
}
