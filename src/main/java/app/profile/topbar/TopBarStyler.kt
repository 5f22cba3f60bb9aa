/*
 * Applies styling to the top bar view, resolving color resource ids to color values through the
 * view's context.
 */
package app.profile.topbar

import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.profile_view_top_bar_view.ProfileViewTopBarView

class TopBarStyler(val view: ProfileViewTopBarView) : TopBarStyleTarget {

    override fun setTitleColor(colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.titleView.setTextColor(color)
    }

    override fun setBackgroundColor(colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.barView.setBackgroundColor(color)
    }

    /**
     * Opacity is set on the whole title view, leaving its text color untouched.
     */
    override fun setTitleAlpha(alpha: Float) {
        view.titleView.alpha = alpha
    }

    override fun setBackgroundAlpha(alpha: Float) {
        view.barView.alpha = alpha
    }
}
