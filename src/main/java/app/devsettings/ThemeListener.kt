/*
 * On each theme change, repaints the presenter's screen with the text color and card background
 * color of the theme's current resources.
 */
package app.devsettings

import app.theme.selection.ThemeResourcesProvider

internal class ThemeListener(private val presenter: DeveloperSettingsPresenter) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val themeManager = presenter.themeManager
        val screen = presenter.screen
        with(themeManager.currentResources) {
            screen.setTextColor(this.textColor)
            screen.setCardBackgroundColor(this.cardBackgroundColor)
        }
    }
}
