/*
 * Reapplies the theme's current text color to its presenter's target each time the theme provider
 * reports a change.
 */
package app.themeview2

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(private val owner: ActionPresenter) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val colorRes = owner.themeManager.getCurrentResources().textColor
        owner.colorTarget.setTextColorRes(colorRes)
    }
}
