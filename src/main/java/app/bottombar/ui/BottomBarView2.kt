/*
 * Drawing calls the presenter makes on the bar, keyed by tab. Colors are passed as color resource
 * ids, not resolved color ints, and icons as drawable resource ids.
 */
package app.bottombar.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import drawermenu.MenuEntry

interface BottomBarView2 {

    fun setVisible(visible: Boolean)

    fun setPageIcon(page: MenuEntry, @DrawableRes icon: Int)
    fun setBackgroundColor(@ColorRes color: Int)
    fun setIndicatorVisible(visible: Boolean)
    fun setPageIconVisible(mainActivityPage: MenuEntry, visible: Boolean)
    fun setPageTextColor(page: MenuEntry, @ColorRes color: Int)
    fun setPageLabelVisible(mainActivityPage: MenuEntry, visible: Boolean)

}
