package app.theme.selection

/**
 * Source of the active theme's resources, with change notification.
 */
interface ThemeResourcesProvider {

    val currentResources: ThemeColors

    fun addListener(listener: ThemeChangeListener)

    fun removeListener(listener: ThemeChangeListener)

    interface ThemeChangeListener {
        // Called after a theme change; read currentResources again here.
        fun onThemeChanged()
    }
}
