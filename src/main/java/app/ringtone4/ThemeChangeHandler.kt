/*
 * Re-colours the presenter's card when the theme changes, since unselected text uses the theme's
 * colour.
 */
package app.ringtone4

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeHandler(
    private val presenter: RingtoneFilterPresenter
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        presenter.updateCardColors()
    }

}
