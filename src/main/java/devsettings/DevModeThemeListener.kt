/*
 * On every theme change, reads the current theme resources through the presenter and repaints the
 * card's text and background colours.
 */
package devsettings

import app.theme.selection.ThemeResourcesProvider

class DevModeThemeListener(
    private val presenter: DevModePresenterImpl
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val resources =
            presenter.themeManager.getCurrentResources()

        // La vue applique concrètement la couleur
        presenter.view.setTitleColor(resources.textColor)
        presenter.view.setCardColor(resources.cardColor)
    }
}
