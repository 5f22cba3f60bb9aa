/*
 * Re-applies the current theme's text and card colors to the row whenever the theme changes.
 */
package settings.item

import app.theme.selection.ThemeResourcesProvider

class ThemeListener(private val presenter: SettingsRowPresenter) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val colors = presenter.themeManager.getCurrentResources()
        presenter.view.setTextColor(colors.textColor)
        presenter.view.setCardColor(colors.backgroundColor)
    }
}
