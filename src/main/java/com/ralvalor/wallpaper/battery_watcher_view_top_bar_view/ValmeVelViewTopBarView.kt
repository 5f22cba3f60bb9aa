/*
 * A top bar view that inflates its layout, keeps the divider and title for code in the same
 * module, and forwards window attach and detach to a user-action object created lazily from a
 * factory given this view.
 */
package com.ralvalor.wallpaper.battery_watcher_view_top_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvalor.wallpaper.R
import app.battery.topbar.TopBarLifecycleFactory

class ValmeVelViewTopBarView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_VALUE) {

    /**
     * This is the view itself, because inflate with a root attaches the layout and returns that
     * root.
     */
    private val root: View

    internal val divider: View

    internal val titleText: TextView

    /**
     * The factory runs on the first attach, after init has already set divider and titleText.
     */
    private val userActionDelegate = lazy(TopBarLifecycleFactory(this))

    private val userAction by userActionDelegate

    init {
        // root must be set before the two lookups below, since they search its subtree.
        root = inflate(context, R.layout.battery_watcher_view_top_bar_view, this)
        divider = root.findViewById(R.id.valmeVelViewTopBarView_divider)
        titleText = root.findViewById(R.id.valmeVelViewTopBarView_title)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    private companion object {

        const val DEFAULT_VALUE = 0
    }
}
