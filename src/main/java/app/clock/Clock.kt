package app.clock

/**
 * Source of the current time in milliseconds since the epoch.
 */
interface Clock {
    fun now(): Long
}
