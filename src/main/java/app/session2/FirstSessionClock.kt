/*
 * Provides the time of the app's first recorded session.
 */
package app.session2

interface FirstSessionClock {
    fun initialize()
    fun getFirstSessionTimestamp(): Long
}
