/*
 * Makes the presenter reapply colours and image whenever the theme provider reports a change.
 */
package app.drabevan

import app.theme.selection.ThemeResourcesProvider

class ThemeChangeListener(
    private val presenter: ValmeVelWelcomePresenter
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        presenter.applyTheme()
    }
}
