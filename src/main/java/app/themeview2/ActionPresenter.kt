/*
 * Keeps an ActionView's text color in step with the current theme while the view is attached. On
 * attach it registers its ThemeChangeListener and applies the current text color; on detach it
 * unregisters.
 */
package app.themeview2

import app.theme.selection.ThemeResourcesProvider

class ActionPresenter(
    colorTarget: ViewColorTarget,
    val themeManager: ThemeResourcesProvider,
): AttachListener {
    val colorTarget: ColorTarget = colorTarget
    private val themeListener = ThemeChangeListener(this)

    /**
     * Applies the current color at once, so the view is colored before any theme change arrives.
     */
    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)
        val colorRes = themeManager.getCurrentResources().textColor
        colorTarget.setTextColorRes(colorRes)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
    }
}
