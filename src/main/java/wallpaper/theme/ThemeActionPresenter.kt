package wallpaper.theme

import app.theme.selection.ThemeResourcesProvider

/**
 * Implementation of [ThemeAction] for a single Theme view.
 *
 * @property callbacks The [TextColorCallbacks].
 * @property themeManager The [ThemeResourcesProvider].
 */
internal class ThemeActionPresenter(
    val callbacks: TextColorCallbacks,
    val themeManager: ThemeResourcesProvider,
) : ThemeAction {

    private val listener = TextColorThemeListener(this)

    /**
     * The color is applied on every attach, because theme changes while detached are not heard.
     */
    override fun onAttachedToWindow() {
        themeManager.addListener(listener)
        val resources = themeManager.currentResources
        callbacks.setTextColorRes(resources.textColor)
    }

    override fun onDetachedFromWindow() {
        // After this, theme changes no longer reach the detached view.
        themeManager.removeListener(listener)
    }

}
