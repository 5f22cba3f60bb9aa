/*
 * On theme change, reapplies the current theme's text and background colors through the
 * presenter's styler, as the presenter does on attach.
 */
package ui.card

import app.theme.selection.ThemeResourcesProvider

class CardThemeListener(private val presenter: CardPresenter) :
    ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val colors = presenter.themeManager.getCurrentResources()

        presenter.styler.setTextColor(colors.textColor)
        presenter.styler.setBackgroundColor(colors.backgroundColor)

    }
}
