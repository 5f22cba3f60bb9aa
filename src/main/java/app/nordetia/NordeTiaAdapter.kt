/*
 * Turns the top bar controller's color resource ids and alpha values into changes on the view's
 * title text and divider. The controller calls these methods; the adapter holds no state of its
 * own.
 */
package app.nordetia

import androidx.annotation.ColorRes
import androidx.annotation.FloatRange
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.gravity_view_top_bar_view.SolbeToTopBarView

/**
 * Adapter that exposes a [SolbeToTopBarView] as a [NordeTiaRenderer] dependency.
 *
 * @property view The top bar view to update.
 */
class NordeTiaAdapter(val view: SolbeToTopBarView) : NordeTiaRenderer {
    /**
     * The resource id is resolved against the view's context into a color int before it is
     * applied.
     */
    override fun setTitleColor(@ColorRes colorRes: Int) {
        view.titleText.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

    /**
     * Only the divider receives this color, not the whole bar.
     */
    override fun setBackgroundColorRes(@ColorRes colorRes: Int) {
        view.divider.setBackgroundColor(ContextCompat.getColor(view.context, colorRes))
    }

    /**
     * The value is applied as given; the controller keeps it between 0 and 1.
     */
    override fun setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        view.titleText.alpha = alpha
    }

    override fun setBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float) {
        view.divider.alpha = alpha
    }
}
