/*
 * Keeps the chosen theme mode in SharedPreferences under "theme-selected". The value is read
 * lazily on the first mode read or setMode call and is then cached in memory. setMode notifies
 * listeners first and then persists through apply, which writes asynchronously.
 */
package app.theme2

import android.content.SharedPreferences
import app.theme.selection.ThemeChangeForwarder

class SharedPreferencesThemeStore(
    private val preferences: SharedPreferences
) : ThemeStore {

    private val listeners = mutableListOf<ThemeStore.ThemeListener>()
    private var currentMode = ThemeMode.SYSTEM
    /**
     * This is set once, so preference edits made elsewhere later are not reread.
     */
    private var themeLoaded = false

    override fun addListener(listener: ThemeChangeForwarder) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override val mode: ThemeMode
        get() {
            loadMode()
            return currentMode
        }

    override fun setMode(mode: ThemeMode) {
        loadMode()
        // Setting the current mode again neither notifies listeners nor writes.
        if (currentMode == mode) return
        currentMode = mode
        for (listener in listeners) {
            listener.onThemeChanged()
        }

        val stringValue = when (currentMode) {
            ThemeMode.LIGHT -> "light"
            ThemeMode.DARK -> "dark"
            ThemeMode.SYSTEM -> "system"
        }
        preferences.edit().putString("theme-selected", stringValue).apply()
    }

    private fun loadMode() {
        if (themeLoaded) return
        // A missing or unrecognised stored string falls back to SYSTEM.
        val stored = preferences.getString("theme-selected", "system")
        currentMode = when (stored) {
            "light" -> ThemeMode.LIGHT
            "dark" -> ThemeMode.DARK
            else -> ThemeMode.SYSTEM
        }
        themeLoaded = true
    }
}
