/*
 * A bottom navigation bar that inflates its layout and builds four maps keyed by the same five
 * MenuEntry values: tab containers, icons, labels and indicators, plus a divider. Property
 * initializers run in declaration order, so root is inflated before any map lookup. Every
 * container click sends its entry to the user-action object, which is created lazily on the first
 * click or first attach. That same object also gets window attach and detach.
 */
package com.ralvalor.wallpaper.bottom_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.bottombar.ui.BottomBarPresenterFactory
import com.ralvalor.wallpaper.R
import drawermenu.MenuEntry

class BottomBarView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_VALUE) {

    /**
     * This must stay above the maps, because findViewTyped reads root and a later declaration
     * would still be null here.
     */
    private val root = inflate(context, R.layout.bottom_bar_view, this)

    /**
     * Tapping a container reports its key through onPageSelected, so the key attached to each
     * container decides which page a tap selects.
     */
    val tabContainers = mapOf(
        MenuEntry.HOME to findViewTyped<View>(R.id.bottomBarView_tabs_home_container),
        MenuEntry.GRAVITY to findViewTyped<View>(R.id.bottomBarView_tabs_gravity_container),
        MenuEntry.WALLPAPERS to findViewTyped<View>(R.id.bottomBarView_tabs_wallpapers_container),
        MenuEntry.BATTERY_WATCHER to findViewTyped<View>(R.id.bottomBarView_tabs_valmeVel_container),
        MenuEntry.RINGTONES to findViewTyped<View>(R.id.bottomBarView_tabs_ringtones_container)
    )

    /**
     * The battery-watcher entry uses the layout's button ID rather than an icon ID, yet it is
     * still cast to ImageView like the others.
     */
    val tabIcons = mapOf(
        MenuEntry.HOME to findViewTyped<ImageView>(R.id.bottomBarView_tabs_home_icon),
        MenuEntry.GRAVITY to findViewTyped<ImageView>(R.id.bottomBarView_tabs_gravity_icon),
        MenuEntry.WALLPAPERS to findViewTyped<ImageView>(R.id.bottomBarView_tabs_wallpapers_icon),
        MenuEntry.BATTERY_WATCHER to findViewTyped<ImageView>(R.id.bottomBarView_tabs_valmeVel_button),
        MenuEntry.RINGTONES to findViewTyped<ImageView>(R.id.bottomBarView_tabs_ringtones_icon)
    )

    /**
     * Labels use the same keys as the other maps, so code can get the container, icon, label and
     * indicator of one tab by the same entry.
     */
    val tabLabels = mapOf(
        MenuEntry.HOME to findViewTyped<TextView>(R.id.bottomBarView_tabs_home_tabLabel),
        MenuEntry.GRAVITY to findViewTyped<TextView>(R.id.bottomBarView_tabs_gravity_tabLabel),
        MenuEntry.WALLPAPERS to findViewTyped<TextView>(R.id.bottomBarView_tabs_wallpapers_tabLabel),
        MenuEntry.BATTERY_WATCHER to findViewTyped<TextView>(R.id.bottomBarView_tabs_valmeVel_tabLabel),
        MenuEntry.RINGTONES to findViewTyped<TextView>(R.id.bottomBarView_tabs_ringtones_tabLabel)
    )

    /**
     * Indicators complete the per-tab set, and a missing ID in the layout gives a null here.
     */
    val tabIndicators = mapOf(
        MenuEntry.HOME to findViewTyped<View>(R.id.bottomBarView_tabs_home_indicator),
        MenuEntry.GRAVITY to findViewTyped<View>(R.id.bottomBarView_tabs_gravity_indicator),
        MenuEntry.WALLPAPERS to findViewTyped<View>(R.id.bottomBarView_tabs_wallpapers_indicator),
        MenuEntry.BATTERY_WATCHER to findViewTyped<View>(R.id.bottomBarView_tabs_valmeVel_indicator),
        MenuEntry.RINGTONES to findViewTyped<View>(R.id.bottomBarView_tabs_ringtones_indicator)
    )

    val dividerView = findViewTyped<View>(R.id.bottomBarView_divider)

    /**
     * The factory gets this view, so by the time it runs every map and the divider are already
     * set.
     */
    private val userActionDelegate = lazy(BottomBarPresenterFactory(this))

    private val userAction by userActionDelegate

    init {
        // Each listener captures its own page, and userAction is read only when the tap happens,
        // not while init runs.
        tabContainers.forEach { (page, container) -> container.setOnClickListener { userAction.onPageSelected(page) } }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    /**
     * T comes from the explicit type argument at each call, and a view of another type fails with
     * a ClassCastException.
     */
    private fun <T : View> findViewTyped(@IdRes id: Int): T {
        return root.findViewById<T>(id)
    }

    companion object {

        /**
         * A default style attribute of 0 means the theme is not searched for a default style.
         */
        const val DEFAULT_VALUE = 0
    }
}
