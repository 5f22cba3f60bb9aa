package com.ralvalor.wallpaper.gravity_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.solbeto.GravityCellAdapter
import app.solbeto.GravityPresenterProvider
import app.solbeto.GravityScrollListener
import app.solbeto.GravitySpanSizeLookup
import app.solbeto.SolbeToCallbacks
import com.ralvalor.wallpaper.R

/**
 * The Gravity page: a two-column grid of the theme preview and the Unity and parallax wallpaper
 * cells, under its top bar.
 */
class SolbeTo(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_VALUE) {

    private val root = inflate(context, R.layout.gravity_view, this)

    val recyclerView: RecyclerView = root.findViewById(R.id.gravity_view_recycler_view)

    val adapter = GravityCellAdapter()

    /**
     * The provider runs on the first read of userAction, after the view is built.
     */
    private val userActionDelegate = lazy(GravityPresenterProvider(this))

    private val userAction by userActionDelegate

    init {
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(GravityScrollListener(this))
        // The theme preview spans both columns, each wallpaper cell one.
        val gridLayoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
        gridLayoutManager.spanSizeLookup = GravitySpanSizeLookup(this)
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

    companion object {

        const val DEFAULT_VALUE = 0

        // Lets the scroll listener reach the user action.
        fun getUserActionOf(solbeTo: SolbeTo): SolbeToCallbacks = solbeTo.userAction
    }
}
