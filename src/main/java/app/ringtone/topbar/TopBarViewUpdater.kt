/*
 * Applies TopBarStyler calls to a RingtoneTopBarView, sending title calls to titleView and
 * background calls to barView.
 */
package app.ringtone.topbar

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.ringtone_view_top_bar_view.RingtoneTopBarView

class TopBarViewUpdater(val view: RingtoneTopBarView) : TopBarStyler {

    override fun setTitleColor(@ColorRes id: Int) {
        // Resolves the id against the view's context, so theme-dependent colours follow that
        // context; an unknown id throws Resources.NotFoundException.
        val color = ContextCompat.getColor(view.context, id)
        view.titleView.setTextColor(color)
    }

    override fun setBackgroundColor(@ColorRes id: Int) {
        val color = ContextCompat.getColor(view.context, id)
        view.barView.setBackgroundColor(color)
    }

    override fun setTitleAlpha(alpha: Float) {
        view.titleView.alpha = alpha
    }

    override fun setBackgroundAlpha(alpha: Float) {
        view.barView.alpha = alpha
    }

}
