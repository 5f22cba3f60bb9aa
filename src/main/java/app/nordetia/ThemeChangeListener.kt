package app.nordetia

import app.theme.selection.ThemeResourcesProvider

/**
 * Listener for the theme changes.
 *
 * @property controller Controller to which the listener belongs.
 */
class ThemeChangeListener(val controller: NordeTiaController) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        // Only colours are reapplied; alpha stays as last set by scroll updates.
        val colors = controller.themeManager.getCurrentResources()
        controller.renderer.setTitleColor(colors.titleColor)
        controller.renderer.setBackgroundColorRes(colors.backgroundColor)
    }
}
