/*
 * Fades the profile top bar in with scrolling and keeps its colors in step with the theme. Scroll
 * and theme changes arrive through the two listener fields, which are registered only between
 * attach and detach.
 */
package app.profile.topbar

import app.observable.ObservableInt
import app.theme.selection.ThemeResourcesProvider

class TopBarPresenter(
    val styleTarget: TopBarStyleTarget,
    val scrollManager: ObservableInt,
    val themeManager: ThemeResourcesProvider
) : TopBarWindowListener {

    companion object {

        private const val VERTICAL_MARGIN_THRESHOLD = 30
        private const val DETAILS_HEIGHT = 170
        private const val MAX_HEIGHT = VERTICAL_MARGIN_THRESHOLD + DETAILS_HEIGHT
    }

    val themeListener = ThemeUpdateListener(presenter = this)
    val scrollListener = WallpaperScrollListener(presenter = this)

    /**
     * Maps scroll to one alpha for both bar and title: under 30 gives 0, over 200 gives 1, and
     * between them it rises linearly across 170, so a scroll of 115 gives (115 - 30) / 170 = 0.5.
     */
    fun updateAlpha() {
        val verticalScroll = scrollManager.value

        val alpha = when {
            verticalScroll < VERTICAL_MARGIN_THRESHOLD -> 0f
            verticalScroll > MAX_HEIGHT -> 1f
            else -> {
                val position = (verticalScroll - VERTICAL_MARGIN_THRESHOLD).toFloat() / DETAILS_HEIGHT
                (1 - position) * 0f + position * 1f // interpolate between [0.0 - 1.0]
            }
        }
        styleTarget.setBackgroundAlpha(alpha = alpha)
        styleTarget.setTitleAlpha(alpha = alpha)
    }

    /**
     * Applies the current alpha and colors right after registering, since the listeners report
     * only later changes.
     */
    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)
        scrollManager.addListener(scrollListener)
        updateAlpha()
        val currentThemeResources = themeManager.getCurrentResources()
        val titleColor = currentThemeResources.titleColor
        styleTarget.setTitleColor(titleColor)
        styleTarget.setBackgroundColor(currentThemeResources.backgroundColor)
    }

    override fun onDetachedFromWindow() {
        themeManager.removeListener(themeListener)
        scrollManager.removeListener(scrollListener)
    }
}
