/*
 * Carries out BottomBarView2 calls on a BottomBarView. It finds each tab's child view in the
 * view's per-tab maps and sets that view's image, text color or visibility. Resource ids are
 * resolved against the bar's own context.
 */
package app.bottombar.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import drawermenu.MenuEntry

class BottomBarViewImpl(val view: BottomBarView) : BottomBarView2 {

    override fun setVisible(visible: Boolean) {
        // 0 and 8 are View.VISIBLE and View.GONE, so a hidden bar takes no layout space.
        val visibility = if (visible) 0 else 8
        view.visibility = visibility
    }

    /**
     * getValue throws NoSuchElementException for a tab that has no entry in tabIcons.
     */
    override fun setPageIcon(page: MenuEntry, @DrawableRes icon: Int) {
        (view.tabIcons.getValue(page) as ImageView).setImageResource(icon)
    }

    /**
     * The color resource id is resolved against the bar's context before it is set.
     */
    override fun setBackgroundColor(@ColorRes color: Int) {
        val barView = view
        barView.setBackgroundColor(ContextCompat.getColor(barView.context, color))
    }

    override fun setIndicatorVisible(visible: Boolean) {
        view.dividerView.visibility = if (visible) 0 else 8
    }

    /**
     * This toggles the tab's entry in tabIndicators, not its icon image.
     */
    override fun setPageIconVisible(mainActivityPage: MenuEntry, visible: Boolean) {
        (view.tabIndicators.getValue(mainActivityPage) as View).visibility = if (visible) 0 else 8
    }

    override fun setPageTextColor(page: MenuEntry, @ColorRes color: Int) {
        val barView = view
        val color1 = ContextCompat.getColor(barView.context, color)
        (barView.tabLabels.getValue(page) as TextView).setTextColor(color1)
    }

    /**
     * Hides or shows the tab's whole container, not just its label.
     */
    override fun setPageLabelVisible(mainActivityPage: MenuEntry, visible: Boolean) {
        (view.tabContainers.getValue(mainActivityPage) as View).visibility = if (visible) 0 else 8
    }
}
