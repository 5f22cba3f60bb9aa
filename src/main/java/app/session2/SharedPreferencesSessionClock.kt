/*
 * Returns the time of the first session. That time is saved to SharedPreferences the first time it
 * is needed and returned unchanged afterwards. getFirstSessionTimestamp initialises lazily, so
 * callers need not call initialize first.
 */
package app.session2

import android.content.SharedPreferences
import app.clock.Clock

class SharedPreferencesSessionClock(
    private val preferences: SharedPreferences,
    private val timeManager: Clock
) : FirstSessionClock {

    private companion object {
        private const val KEY_FIRST_SESSION_TIMESTAMP = "key_first_session_timestamp"
    }

    private var initialized = false
    private var firstSessionTimestamp: Long = 0L

    override fun getFirstSessionTimestamp(): Long {
        if (!initialized)
            initialize()
        return firstSessionTimestamp
    }

    override fun initialize() {
        if (initialized)
            return

        firstSessionTimestamp = preferences.getLong(KEY_FIRST_SESSION_TIMESTAMP, 0L)
        // A stored 0 counts as unset, so the clock's current time is taken and persisted once.
        if (firstSessionTimestamp == 0L) {
            firstSessionTimestamp = timeManager.now()
            preferences.edit().putLong(KEY_FIRST_SESSION_TIMESTAMP, firstSessionTimestamp).apply()
        }
        initialized = true
    }
}
