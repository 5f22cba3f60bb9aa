/*
 * On a theme change, reapplies the current banner, text and button colours to the view, the same
 * three calls that onAttachedToWindow makes.
 */
package ads.modal

import app.theme.selection.ThemeResourcesProvider

class ModalThemeListener(val presenter: DrariLinPresenter) : ThemeResourcesProvider.ThemeChangeListener {
    override fun onThemeChanged() {
        val colors = presenter.themeManager.getCurrentResources()
        presenter.view.setBannerBackground(colors.banner)
        presenter.view.setTextColor(colors.text)
        presenter.view.setButtonBackground(colors.button)
    }
}
