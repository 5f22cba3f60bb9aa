/*
 * Builds a ThemeManager from AppGraph's resourceBooleanChecker and themeStore values.
 */
package app.di

import app.theme.selection.ThemeManager

internal object ThemeSyncFactory : () -> ThemeManager {
    override fun invoke(): ThemeManager = ThemeManager(AppGraph.instance!!.resourceBooleanChecker.value, AppGraph.instance!!.themeStore.value)
}
