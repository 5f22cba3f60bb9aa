/*
 * Keeps the onboarding completion flag in SharedPreferences under the key "complete" and caches it
 * in memory after the first read. Both isComplete and markComplete load lazily, so either may be
 * called first. Nothing here clears the flag once it is true.
 */
package app.onboarding.state

import android.content.SharedPreferences

class SharedPreferencesOnBoardingState(
    private val preferences: SharedPreferences
) : OnBoardingState {

    private var loaded = false
    private var complete = false
    private val listeners = mutableListOf<OnBoardingState.Listener>()

    override fun isComplete(): Boolean {
        if (!loaded) {
            // When the key is absent, the default is the cached field, which is false before any
            // load.
            complete = preferences.getBoolean(KEY, complete)
            loaded = true
        }
        return complete
    }

    override fun markComplete() {
        if (!loaded) {
            complete = preferences.getBoolean(KEY, complete)
            loaded = true
        }
        // Repeated calls end here, so listeners hear onChanged at most once per instance.
        if (complete) {
            return
        }
        complete = true
        // apply writes asynchronously, but the in-memory flag is already true, so isComplete sees
        // the change at once.
        preferences.edit().putBoolean(KEY, complete).apply()
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    override fun addListener(listener: OnBoardingState.Listener) {
        // Duplicates by equals are ignored, so a listener is notified once per change.
        if (listener in listeners) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: OnBoardingState.Listener) {
        listeners.remove(listener)
    }

    private companion object {
        private const val KEY = "complete"
    }
}
