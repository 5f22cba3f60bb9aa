/*
 * Reacts to theme changes by reading the provider's current text color and passing it to the
 * owner's color setter, so the title follows each new theme.
 */
package themecolor

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(private val  owner: ThemedAttachAction) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() : Unit = owner.run {
        val colorResource = themeManager.getCurrentResources().textColor
        colorSetter.setTextColor(colorResource)
    }

}
