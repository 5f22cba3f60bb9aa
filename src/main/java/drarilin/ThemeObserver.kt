/*
 * On each theme change, reads the current theme resources and re-applies the card, text and
 * subtitle colors. Titles and visibility are left to ModalStateObserver.
 */
package drarilin

import app.theme.selection.ThemeResourcesProvider

internal class ThemeObserver(private val presenter: DrariLinFailPresenter) :
    ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val newTheme = presenter.themeManager.getCurrentResources()
        presenter.modalView.setCardColor(newTheme.cardColor)
        presenter.modalView.setTextColors(newTheme.textColor)
        presenter.modalView.setSubtitleColor(newTheme.subtitleColor)
    }
}
