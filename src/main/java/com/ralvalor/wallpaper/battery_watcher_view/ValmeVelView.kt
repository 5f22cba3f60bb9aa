/*
 * A two-column grid list screen: it inflates its layout into itself, connects the RecyclerView to
 * the public adapter, scroll listener and span lookup, and forwards window attach and detach to a
 * user-action object that is built lazily from a factory given this view.
 */
package com.ralvalor.wallpaper.battery_watcher_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ui.valmevel.ValmeVelAdapter
import ui.valmevel.ValmeVelFactory
import ui.valmevel.ValmeVelScrollListener
import ui.valmevel.ValmeVelSpanLookup
import com.ralvalor.wallpaper.R

class ValmeVelView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_VALUE) {

    /**
     * Inflating with this view as root attaches the layout to this view and returns this view, so
     * later lookups search its own subtree.
     */
    private val root = inflate(context, R.layout.battery_watcher_view, this)

    val adapter = ValmeVelAdapter()

    /**
     * The factory runs only on the first read of userAction, which is after construction, so it
     * always receives a fully built view.
     */
    private val userActionDelegate = lazy(ValmeVelFactory(this))

    private val userAction by userActionDelegate

    init {
        val recyclerView = root.findViewById<RecyclerView>(R.id.valmeVelView_recyclerView)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(ValmeVelScrollListener(this))
        // Two spans per row in a vertical, non-reversed grid; the span lookup decides how many of
        // the two each item takes.
        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = ValmeVelSpanLookup(this)
        recyclerView.layoutManager = gridLayoutManager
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
     * Reading this creates the user-action object if attach has not already done so.
     */
    fun peekUserAction() = userAction

    private companion object {

        const val DEFAULT_VALUE = 0
    }
}
