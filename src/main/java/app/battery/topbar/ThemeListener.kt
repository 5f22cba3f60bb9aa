package app.battery.topbar

import app.theme.selection.ThemeResourcesProvider

/**
 * Listener that updates the top bar resources when the theme changes.
 */
class ThemeListener(private val presenter: BatteryTopBarPresenter)
    : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        // Fetches fresh resources on each change, the same way the attach step does.
        val colors = presenter.themeManager.getCurrentResources()
        presenter.styleTarget.setTextColor(colors.textColor)
        presenter.styleTarget.setBackgroundColor(colors.backgroundColor)
    }
}
