/*
 * On a theme change, reads the current resources again and applies only the text color through the
 * presenter's sink.
 */
package texttheme

import app.theme.selection.ThemeResourcesProvider

class ThemeTextColorListener(val presenter: TextPresenter) :
    ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val themeColors = presenter.themeManager.getCurrentResources()
        presenter.colorTarget.applyTextColor(themeColors.textColor)
    }
}
