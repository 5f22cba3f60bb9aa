/*
 * On a theme change, repaints the background and the tab icons and label colors. Indicators and
 * visibility do not depend on the theme, so they are left alone.
 */
package app.bottombar.ui

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(val presenter: BottomBarPresenterImpl) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val bottomBar = presenter
        val backgroundColor = bottomBar.getThemeBarStyle().backgroundColor
        bottomBar.view.setBackgroundColor(backgroundColor)
        bottomBar.updatePageIcons()
    }
}
