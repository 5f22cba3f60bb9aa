/*
 * Theme listener for a SettingPresenter: on each theme change it reads the provider's current
 * resources and repaints the row's text and card colors.
 */
package app.settings.ui

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(
    private val owner: SettingPresenter
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val provider = owner.themeManager
        val resources = provider.getCurrentResources()
        val textColor = resources.textColor
        owner.view.setTextColor(
            textColor
        )
        owner.view.setCardColor(
            resources.cardColor
        )
    }
}
