/*
 * Keeps a top bar in step with a selection model and a theme provider while its view is attached.
 * Attaching registers two forwarders, which call back into this class, then applies the current
 * alpha and theme colours; detaching unregisters the same forwarder instances.
 */
package app.ringtone.topbar

import app.theme.selection.ThemeResourcesProvider
import ui.selection.SelectionModel

internal class RingtoneTopBarLifecycle(
    val topBarStyler: TopBarStyler,
    val ringtoneViewScrollManager: SelectionModel,
    val themeManager: ThemeResourcesProvider,
) : WindowAttachListener {

    private val themeListener = ThemeChangeForwarder(this)
    private val scrollListener = ScrollChangeForwarder(this)

    override fun onAttachedToWindow() {
        themeManager.addListener(themeListener)
        ringtoneViewScrollManager.addListener(scrollListener)
        // Applies the current index and theme right away instead of waiting for a listener
        // callback.
        updateScrollAlpha()
        themeManager.currentResources.let { themeResources ->
            topBarStyler.setTitleColor(themeResources.topBarTextColor)
            topBarStyler.setBackgroundColor(themeResources.topBarBackgroundColor)
        }
    }

    override fun onDetachedFromWindow() {
        // Removes the exact instances added on attach, since both forwarders are created once per
        // lifecycle.
        themeManager.removeListener(themeListener)
        ringtoneViewScrollManager.removeListener(scrollListener)
    }

    /**
     * Index 30 or below gives 0, above 200 gives 1; index 115 gives (115 - 30) / 170 = 0.5. The
     * interpolation expression reduces to the factor itself.
     */
    fun updateScrollAlpha() {
        val currentIndex = ringtoneViewScrollManager.getSelectedIndex()
        // Fades the bar in linearly between the two scroll thresholds
        val alpha = when {
            currentIndex < START_INDEX -> 0f
            currentIndex > END_INDEX -> 1f
            else -> {
                val factor = (currentIndex - START_INDEX).toFloat() / (END_INDEX - START_INDEX)
                (1 - factor) * 0f + factor * 1f
            }
        }
        topBarStyler.apply {
            setBackgroundAlpha(alpha)
            setTitleAlpha(alpha)
        }
    }

    private companion object {
        const val START_INDEX = 30
        const val END_INDEX = 200
    }

}
