package com.ralvalor.wallpaper.gravity_view_top_bar_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.nordetia.NordeTiaProvider
import com.ralvalor.wallpaper.R

/**
 * Top bar of the Gravity page; its title and divider fade in as the grid scrolls.
 */
class SolbeToTopBarView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_VALUE) {

    private val root = inflate(context, R.layout.gravity_view_top_bar_view, this)

    val divider: View = root.findViewById(R.id.gravity_view_top_bar_view_divider)

    val titleText: TextView = root.findViewById(R.id.gravity_view_top_bar_view_title)

    /**
     * The provider runs on the first read of userAction, in onAttachedToWindow.
     */
    private val userActionDelegate = lazy(NordeTiaProvider(this))

    private val userAction by userActionDelegate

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
