/*
 * Reapplies the current theme's title and background colors to the top bar each time the theme
 * changes, reading both from the presenter's theme provider.
 */
package app.profile.topbar

import app.theme.selection.ThemeResourcesProvider

class ThemeUpdateListener(
    val presenter: TopBarPresenter
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val currentThemeResources = presenter.themeManager.getCurrentResources()
        val titleColor = currentThemeResources.titleColor
        presenter.styleTarget.setTitleColor(titleColor)
        presenter.styleTarget.setBackgroundColor(currentThemeResources.backgroundColor)
    }
}
