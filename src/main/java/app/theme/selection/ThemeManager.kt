/*
 * Chooses the active palette from the theme store's mode and relays theme change notifications.
 * The constructor registers a forwarder with the store, so each store change reaches the listeners
 * kept here.
 */
package app.theme.selection

import app.theme2.ThemeStore
import app.theme2.ThemeMode
import flags.BooleanManager

class ThemeManager(
    val booleanManager: BooleanManager,
    themeSelectionManager: ThemeStore
) : ThemeResourcesProvider {

    /**
     * Both palettes are built once, so repeated lookups return the same instances.
     */
    private val darkResources = DarkThemeResources()
    private val lightResources = LightThemeResources()

    val themeSelectionManager: ThemeStore = themeSelectionManager

    val listeners: ArrayList<ThemeResourcesProvider.ThemeChangeListener> = ArrayList()

    init {
        themeSelectionManager.addListener(ThemeChangeForwarder(this))
    }

    override fun getCurrentResources(): ThemeColors {
            // The mode is read on every call, never cached, so a change in the store applies at
            // the next lookup.
            return when (themeSelectionManager.mode) {
                ThemeMode.DARK -> darkResources
                ThemeMode.LIGHT -> lightResources
                // SYSTEM mode: a true resource flag selects light, and false selects dark.
                ThemeMode.SYSTEM -> if (booleanManager.isEnabledByResource()) {
                    lightResources
                } else {
                    darkResources
                }
            }
    }

    override fun addListener(listener: ThemeResourcesProvider.ThemeChangeListener) {
        // Duplicates are ignored, so a listener is notified at most once per change.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: ThemeResourcesProvider.ThemeChangeListener) {
        // Removing a listener that was never added changes nothing.
        listeners.remove(listener)
    }
}
