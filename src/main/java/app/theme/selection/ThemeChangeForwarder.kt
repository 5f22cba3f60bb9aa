/*
 * Relays each ThemeStore change to every listener registered on ThemeManager, in insertion order.
 */
package app.theme.selection

import app.theme2.ThemeStore

class ThemeChangeForwarder(
    private val manager: ThemeManager
) : ThemeStore.ThemeListener {

    override fun onThemeChanged() {
        for (listener in manager.listeners) {
            listener.onThemeChanged()
        }
    }
}
