/*
 * Applies top bar styles to the view. Colors are resolved from resource ids through the view's
 * context, text styles go to the title text, and background styles go to the divider.
 */
package app.battery.topbar

import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.battery_watcher_view_top_bar_view.ValmeVelViewTopBarView

/**
 * TopBarStyleTarget implementation that applies styles to the ValmeVelViewTopBarView.
 */
class BatteryTopBarViewUpdater(private val view: ValmeVelViewTopBarView) : TopBarStyleTarget {

    override fun setTextColor(@ColorRes colorRes: Int) {
        // Resolves the resource id to an actual color value before applying it.
        val color = ContextCompat.getColor(view.context, colorRes)
        view.titleText.setTextColor(color)
    }

    override fun setBackgroundColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.divider.setBackgroundColor(color)
    }

    /**
     * Background alpha fades only the divider, not the whole view.
     */
    override fun setBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        view.divider.alpha = alpha
    }

    override fun setTextAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        view.titleText.alpha = alpha
    }
}
