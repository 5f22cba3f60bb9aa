/*
 * Tracks whether the BATTERY_WATCHER page has ever been selected and persists that flag in
 * SharedPreferences. initialize runs once, and reading isSelectedOnce triggers it. It loads the
 * stored flag and registers a ValmeVelListener on the navigator, which sets the flag and notifies
 * the listeners stored here.
 */
package app.pagestate

import android.content.SharedPreferences
import app.navigation.PageNavigator

class PageSelectionStateImpl(
    val pageManager: PageNavigator,
    val preferences: SharedPreferences
) : PageSelectionState {

    var selectedOnce: Boolean = false
    var initialized: Boolean = false
    /**
     * Kept public because ValmeVelListener iterates it directly to notify subscribers.
     */
    val listeners = ArrayList<PageSelectionState.PageSelectionListener>()

    override val isSelectedOnce: Boolean
        get() {
            initialize()
            return selectedOnce
        }

    override fun removeListener(listener: PageSelectionState.PageSelectionListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: PageSelectionState.PageSelectionListener) {
        // Duplicates are ignored, so each subscriber is notified at most once per change.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)

    }

    override fun initialize() {
        if (!initialized) {
            // The fallback is the in-memory value, false by default, used when nothing has been
            // stored yet.
            selectedOnce = preferences.getBoolean(PAGE_BEEN_SELECTED_ONCE_LIFETIME, selectedOnce)
            val valmeVel = ValmeVelListener(this)
            pageManager.addListener(valmeVel)
            // The flag guards repeat calls, so only one navigator listener is ever registered per
            // instance.
            initialized = true
        }
    }

    companion object {
        const val PAGE_BEEN_SELECTED_ONCE_LIFETIME = "page_been_selected_once_lifetime"
    }
}
