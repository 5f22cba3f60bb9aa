/*
 * Reapplies card and title colors through the presenter's view whenever the theme changes; the
 * title text is left alone.
 */
package profilelink

import app.theme.selection.ThemeResourcesProvider

internal class ProfileLinkThemeListener(
    private val presenter: ProfileLinkRowPresenter
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val currentTheme = presenter.themeManager.currentResources
        presenter.view.setCardColor(currentTheme.cardColor)
        presenter.view.setTitleColor(currentTheme.titleColor)
    }
}
