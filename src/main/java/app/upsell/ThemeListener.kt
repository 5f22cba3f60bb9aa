/*
 * On each theme change, reads the owner's current theme resources and recolours the upsell card's
 * background to match.
 */
package app.upsell

import app.theme.selection.ThemeResourcesProvider

class ThemeListener(
    private val owner: UpsellUserAction
) : ThemeResourcesProvider.ThemeChangeListener {
    
    override fun onThemeChanged() {
        val currentResources = owner.themeManager.getCurrentResources()

        owner.upsellView.setCardColor(currentResources.cardColorRes)
    }
}
