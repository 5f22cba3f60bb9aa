/*
 * Recolors the cell's card from the theme provider's current resources whenever the theme changes.
 */
package app.wallpaper.battery

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(
    private val presenter: ZentaVelPresenter
) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val theme = presenter.themeManager.getCurrentResources()
        presenter.view.setCardColor(theme.cardColor)
    }
}
