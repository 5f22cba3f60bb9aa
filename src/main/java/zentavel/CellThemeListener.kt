/*
 * Repaints the cell background from the presenter's current theme resources each time the theme
 * changes.
 */
package zentavel

import app.theme.selection.ThemeResourcesProvider

class CellThemeListener(
    private val presenter: ZentaVelPresenter
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        presenter.view.setBackgroundColorRes(
            presenter.themeManager.currentResources.cellBackgroundColorRes
        )
    }
}
