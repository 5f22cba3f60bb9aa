/*
 * Stores the dev-mode flag in SharedPreferences under one key and caches it in memory after the
 * first read. isDev and enableDev both load the stored value lazily on first use. Enabling writes
 * true asynchronously and then notifies the registered listeners. This class has no path that sets
 * the flag back to false.
 */
package devmode

import android.content.SharedPreferences

class PreferencesDevModeStore(
    private val preferences: SharedPreferences
) : DevModeStore {
    /**
     * Holds the in-memory copy of the flag; it is meaningful only once loaded is true.
     */
    private var isDevCached = false
    private var loaded = false

    private val listeners = ArrayList<DevModeStore.Listener>()

    override fun isDev(): Boolean {
        if (!loaded) {
            // The cached false serves as the default when the key has never been written.
            isDevCached = preferences.getBoolean(IS_DEV, isDevCached)
            loaded = true
        }
        return isDevCached
    }

    override fun removeListener(listener: DevModeStore.Listener) {
        listeners.remove(listener)
    }

    override fun enableDev() {
        if (!loaded) {
            isDevCached = preferences.getBoolean(IS_DEV, isDevCached)
            loaded = true
        }

        // If the flag is already on, nothing is written and no listener is called.
        if (isDevCached) {
            return
        }

        isDevCached = true

        // apply queues the disk write; the in-memory cache already holds true before it finishes.
        preferences.edit().putBoolean(IS_DEV, isDevCached).apply()

        // Listeners run synchronously on the calling thread, after the write is queued.
        for (listener in listeners) {
            listener.onChanged()
        }
    }

    override fun addListener(listener: DevModeStore.Listener) {
        // Duplicates are ignored, so a listener gets at most one call per change.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    companion object {
        private const val IS_DEV = "is_dev"
    }
}
