/*
 * Reapplies the current theme's title and background colours to the owner's styler on every theme
 * change, repeating the colour step done on attach.
 */
package app.ringtone.topbar

import app.theme.selection.ThemeResourcesProvider

internal class ThemeChangeForwarder(
    private val owner: RingtoneTopBarLifecycle,
) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        owner.themeManager.currentResources.let { themeResources ->
            owner.topBarStyler.setTitleColor(themeResources.topBarTextColor)
            owner.topBarStyler.setBackgroundColor(themeResources.topBarBackgroundColor)
        }
    }
}
