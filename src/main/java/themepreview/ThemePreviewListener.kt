/*
 * On every theme change, reads the current text colour from the handler's theme provider and
 * reapplies it through the handler's colour target.
 */
package themepreview

import app.theme.selection.ThemeResourcesProvider

class ThemePreviewListener(
    private val attachment: ThemeAttachHandler
) : ThemeResourcesProvider.ThemeChangeListener {

    override fun onThemeChanged() {
        val textColorRes =
            attachment.themeManager.getCurrentResources().textColor

        attachment.colorTarget.applyTextColor(textColorRes)
    }
}
