/*
 * On each theme change, pushes the current theme's text color resource through the presenter's
 * callbacks.
 */
package wallpaper.theme

import app.theme.selection.ThemeResourcesProvider

internal class TextColorThemeListener(
    private val presenter: ThemeActionPresenter,
) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val resources = presenter.themeManager.currentResources
        presenter.callbacks.setTextColorRes(resources.textColor)
    }
}
