/*
 * Inflates the top bar layout into itself and forwards window attach and detach events to a
 * listener that `UserActionFactory` builds from this view. Both the leading and title views are
 * looked up once, at construction.
 */
package com.ralvalor.wallpaper.wallpapers_view_top_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ralvalor.wallpaper.R
import topbar.UserActionFactory
import topbar.UserActionListener

/**
 * Passes 0 as the default style attribute.
 */
class WallpapersTopBarView(context: Context, set: AttributeSet?) : FrameLayout(
    context,
    set,
    DEFAULT_VALUE
) {
    /**
     * Inflating with this view as root attaches the layout and returns the root, so `view` is this
     * same `FrameLayout`.
     */
    val view: View = View.inflate(context, R.layout.wallpapers_top_bar_view, this)
    val leadingView: View = view.findViewById(R.id.wallpapers_top_bar_view_leading)
    val titleView: TextView = view.findViewById(R.id.wallpapers_top_bar_view_title)
    /**
     * The factory runs on first access of `userAction`, normally at the first attach, after the
     * child views exist.
     */
    private val userActionLazy: Lazy<UserActionListener> = lazy(UserActionFactory(this))

    private val userAction: UserActionListener by userActionLazy


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    internal companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
