/*
 * Keeps the selected battery watcher id in memory and in shared preferences, and notifies
 * registered listeners each time the id actually changes.
 */
package valmevel

import android.content.SharedPreferences

/**
 * Store for the current battery watcher state.
 */
class ValmeVelCurrentStore(private val preferences: SharedPreferences) : ValmeVelCurrentManager {

    private val listeners = mutableListOf<ValmeVelCurrentManager.OnChangedListener>()

    /**
     * Read once, at construction; after that it changes only through updateCurrentId.
     */
    override var currentId: String? = preferences.getString("current_battery_watcher_id", null)
        private set

    override fun addListener(listener: ValmeVelCurrentManager.OnChangedListener) {
        // A listener that is already registered is not added again, so it is notified once per
        // change.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: ValmeVelCurrentManager.OnChangedListener) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }

    override fun selectCurrentId(id: String) {
        updateCurrentId(id)
    }

    override fun clearCurrentId() {
        updateCurrentId(null)
    }

    fun updateCurrentId(id: String?) {
        // An unchanged value, including null to null, returns early with no write and no listener
        // calls.
        if (id == currentId) {
            return
        }
        currentId = id

        // putString with null removes the key, so a cleared id reads back as null on the next
        // construction.
        preferences.edit().putString("current_battery_watcher_id", currentId).apply()
        for (listener in listeners) {
            listener.onChanged()
        }
    }
}
