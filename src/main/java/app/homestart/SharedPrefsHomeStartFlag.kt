/*
 * Keeps the home-start flag in SharedPreferences, loading it on first use and then answering from
 * memory.
 */
package app.homestart

import android.content.SharedPreferences

class SharedPrefsHomeStartFlag(
    private val preferences: SharedPreferences
) : HomeStartFlag {

    private var startedOnHome = false
    private var loaded = false

    override fun hasStartedOnHome(): Boolean {
        if (!loaded) {
            // A missing key reads as false, the in-memory initial value.
            startedOnHome = preferences.getBoolean(
                KEY_STARTED_ON_HOME,
                startedOnHome
            )
            loaded = true
        }
        return startedOnHome
    }

    override fun markStartedOnHome() {
        if (!loaded) {
            startedOnHome = preferences.getBoolean(
                KEY_STARTED_ON_HOME,
                startedOnHome
            )
            loaded = true
        }
        if (!startedOnHome) {
            startedOnHome = true
            // Written only on the first change to true; apply() persists asynchronously, and
            // nothing here sets it back to false.
            preferences.edit().putBoolean(KEY_STARTED_ON_HOME, startedOnHome).apply()
        }
    }

    companion object {
        private const val KEY_STARTED_ON_HOME = "started_on_home_once_lifetime"
    }
}
