/*
 * Reapplies the row's icon, text and card colors whenever the theme changes.
 */
package ringtone2

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(
    val presenter: RingtoneRowPresenterImpl
):ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        presenter.updateTheme()
    }
}
