/*
 * Supplies the current wall-clock time as milliseconds since the Unix epoch.
 */
package app.clock

internal class SystemClock2: Clock {
    override fun now(): Long {
        return System.currentTimeMillis()
    }
}
