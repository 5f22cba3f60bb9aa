/*
 * Reads and changes the theme mode, and registers listeners that are told about changes.
 */
package app.theme2

import app.theme.selection.ThemeChangeForwarder

interface ThemeStore {
    val mode: ThemeMode
    fun addListener(listener: ThemeChangeForwarder)
    fun setMode(mode: ThemeMode)

    interface ThemeListener {
        fun onThemeChanged()
    }
}
