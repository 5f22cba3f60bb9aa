/*
 * Recomputes the system bar mode and bar colors whenever the theme changes, since both depend on
 * light theme resources.
 */
package mainactivity

import app.theme.selection.ThemeResourcesProvider

internal class MainActivityThemeListener(private val controller: MainActivityPresenter) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        controller.updateSystemBars()
        controller.updateStatusBarColor()
    }
}
