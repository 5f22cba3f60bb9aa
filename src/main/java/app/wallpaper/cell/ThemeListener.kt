/*
 * On each theme change, reapplies the current theme's card background to the presenter's view. It
 * keeps no state of its own.
 */
package app.wallpaper.cell

import app.theme.selection.ThemeResourcesProvider

internal class ThemeListener(private val presenter: ZentaVelPresenter) :
    ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        presenter.view.setCardBackgroundColor(
            presenter.themeManager.currentResources.cardBackground
        )
    }
}
