/*
 * While the preview view is attached, keeps its text in the current theme's colour. Attach
 * registers a ThemePreviewListener and applies the current text colour straight away. Detach
 * removes that same listener.
 */
package themepreview

import app.theme.selection.ThemeResourcesProvider

class ThemeAttachHandler(
    colorTarget: ThemeColorBinder,
    val themeManager: ThemeResourcesProvider
) : AttachListener {

    /**
     * Exposed as the interface type so that ThemePreviewListener can reapply colours through it.
     */
    val colorTarget: ThemeColorTarget = colorTarget

    private val themeListener =
        ThemePreviewListener(this)

    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)

        val textColorRes =
            themeManager.getCurrentResources().textColor

        colorTarget.applyTextColor(textColorRes)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
    }
}
