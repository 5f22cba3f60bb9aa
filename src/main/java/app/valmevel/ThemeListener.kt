/*
 * On a theme change, reads the current theme resources from the presenter's theme manager and
 * reapplies the card background colour to the view.
 */
package app.valmevel

import app.theme.selection.ThemeResourcesProvider

internal class ThemeListener(private val presenter: ValmeVelPresenter) :
    ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val theme = presenter.themeManager.getCurrentResources()
        presenter.view.setCardBackgroundColor(theme.cardBackgroundColor)
    }
}
