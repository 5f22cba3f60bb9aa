/*
 * Fades the battery top bar in as the user scrolls and applies the theme colors. Attach registers
 * the scroll and theme listeners, then sets alpha and colors once, so the bar is correct before
 * any change arrives. Detach removes both listeners.
 */
package app.battery.topbar

import app.theme.selection.ThemeResourcesProvider
import observable.ints.IntObservable

/**
 * Top Bar Presenter to update the elements according to state change.
 */
class BatteryTopBarPresenter(
        val styleTarget: TopBarStyleTarget,
        val scrollManager: IntObservable,
        val themeManager: ThemeResourcesProvider)
    : TopBarLifecycle {

    private val themeListener = ThemeListener(this)
    private val scrollListener = BatteryScrollListener(this)

    /**
     * Update the alpha of the control according to scroll position.
     */
    fun updateAlpha() {
        val scrollY = scrollManager.getValue()
        // The fade runs from scroll 30 to 200: below 30 the alpha is 0 and above 200 it is 1. For
        // example, a scrollY of 115 gives (115-30)/170 = 0.5.
        val alpha = when {
            scrollY < 30 -> 0.0f
            scrollY > 200 -> 1.0f
            else -> (scrollY - 30) / 170f
        }
        styleTarget.setBackgroundAlpha(alpha)
        styleTarget.setTextAlpha(alpha)
    }

    override fun onAttachedToWindow() {
        scrollManager.addListener(scrollListener)
        themeManager.addListener(themeListener)
        updateAlpha()
        val colors = themeManager.getCurrentResources()
        styleTarget.setTextColor(colors.textColor)
        styleTarget.setBackgroundColor(colors.backgroundColor)
    }

    override fun onDetachedFromWindow() {
        scrollManager.removeListener(scrollListener)
        themeManager.removeListener(themeListener)
    }

}
