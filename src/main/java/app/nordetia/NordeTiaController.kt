package app.nordetia

import app.state.ObservableInt
import app.theme.selection.ThemeResourcesProvider

/**
 * Below 30 alpha is 0, above 200 it is 1, and between them it rises linearly.
 */
private const val SCROLL_MIN_GRAVITY = 30
private const val SCROLL_MAX_GRAVITY = 200
private const val INITIAL_VALUE = 0f

/**
 * Controller used to display the gravity top bar.
 *
 * @property renderer Renderer used to provide changes in the display.
 * @property solbeToScrollManager Scroll manager to listen to.
 * @property themeManager Theme manager to listen to.
 */
class NordeTiaController(
    val renderer: NordeTiaRenderer,
    val solbeToScrollManager: ObservableInt,
    val themeManager: ThemeResourcesProvider
) : NordeTiaLifecycle {
    val scrollListener: ScrollChangeListener = ScrollChangeListener(this)
    val themeListener: ThemeChangeListener = ThemeChangeListener(this)

    /**
     * Updates the alpha of the title and the background bar, depending on the scroll position.
     */
    fun updateAlpha() {
        val scroll = solbeToScrollManager.getValue()
        val alpha = when {
            scroll < SCROLL_MIN_GRAVITY -> INITIAL_VALUE
            scroll > SCROLL_MAX_GRAVITY -> 1f
            else -> {
                // toFloat avoids integer division. Example: scroll 115 gives (115 - 30) / 170 =
                // 0.5.
                val ratio: Float = (scroll - SCROLL_MIN_GRAVITY) / (SCROLL_MAX_GRAVITY - SCROLL_MIN_GRAVITY).toFloat()
                // Linear blend from INITIAL_VALUE to 1; with INITIAL_VALUE 0 this equals ratio.
                INITIAL_VALUE * (1 - ratio) + 1f * ratio
            }
        }
        renderer.setBackgroundAlpha(alpha)
        renderer.setTitleAlpha(alpha)
    }

    override fun onAttachedToWindow() {
        // Listeners are added before the first render so later changes are caught; alpha and
        // colours are then set from current state.
        solbeToScrollManager.addListener(scrollListener)
        themeManager.addListener(themeListener)
        updateAlpha()
        val colors = themeManager.getCurrentResources()
        renderer.setTitleColor(colors.titleColor)
        renderer.setBackgroundColorRes(colors.backgroundColor)
    }

    override fun onDetachedFromWindow() {
        solbeToScrollManager.removeListener(scrollListener)
        themeManager.removeListener(themeListener)
    }
}
