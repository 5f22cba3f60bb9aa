/*
 * On each theme change, reads the provider's current resources through the presenter and passes
 * the card and text colors to the presenter's color sink.
 */
package cardtheme

import app.theme.selection.ThemeResourcesProvider

class CardThemeChangeListener(val presenter: CardPresenter) :
    ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val themeColors = presenter.themeManager.getCurrentResources()
        presenter.colorTarget.applyCardColor(themeColors.cardColor)
        presenter.colorTarget.applyTextColor(themeColors.textColor)
    }
}
