/*
 * Keeps a text view's color in step with the theme: on attach it subscribes and applies the
 * current text color, and on detach it unsubscribes.
 */
package texttheme

import app.theme.selection.ThemeResourcesProvider

class TextPresenter(
    val colorTarget: TextColorSink,
    val themeManager: ThemeResourcesProvider
) : WindowAttachListener {

    /**
     * A single instance, so the listener that is removed matches the one that was added.
     */
    val themeListener = ThemeTextColorListener(this)

    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)

        val themeColors = themeManager.getCurrentResources()
        colorTarget.applyTextColor(themeColors.textColor)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
    }
}
