/*
 * A vertically paged wallpaper list built on ViewPager2 and backed by WallpaperListAdapter.
 * Several child views and the adapter are public, so code that is given this view can read and
 * update them. The user action comes from WallpaperListViewModelFactory, which receives this view.
 * It handles taps on the retry and selection buttons as well as attach and detach. The page change
 * callback also gets this view and reaches the private action through getPresenter.
 */
package com.ralvalor.wallpaper.wallpaper_list_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.viewpager2.widget.ViewPager2

import wallpaper.list.WallpaperListAdapter
import wallpaper.list.WallpaperListLifecycle
import wallpaper.list.WallpaperListViewModelFactory
import wallpaper.list.WallpaperPageChangeCallback
import com.ralvalor.wallpaper.R

class WallpaperListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val rootView = View.inflate(context, R.layout.wallpaper_list, this)

    val indicatorView = bind<View>(R.id.retryButton)
    val titleView = bind<TextView>(R.id.initTitle)
    private val browseButton = bind<View>(R.id.ourSelectionButton)
    val actionIcon = bind<ImageView>(R.id.wallpaperThumbnail)
    val actionLabel = bind<TextView>(R.id.wallpaperCaption)
    val viewPager = bind<ViewPager2>(R.id.pager)
    val listAdapter = WallpaperListAdapter()
    /**
     * The factory instance itself is the lazy initializer, so it runs once, on the first tap,
     * attach, or getPresenter call.
     */
    private val userAction by lazy(WallpaperListViewModelFactory(this))

    init {
        viewPager.adapter = listAdapter
        // With vertical orientation, pages are swiped up and down instead of sideways.
        viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        viewPager.registerOnPageChangeCallback(WallpaperPageChangeCallback(this))
        indicatorView.setOnClickListener { userAction.onRecycle() }
        // The context must be an Activity, because the cast fails when the button is tapped if it
        // is not.
        browseButton.setOnClickListener { userAction.onActivityAttached(context as Activity) }
    }

    private fun <T : View> bind(@IdRes id: Int): T = rootView.findViewById<T>(id)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }

    companion object {
        const val DEFAULT_FLAGS = 0

        // Lets the page change callback reach the presenter.
        fun getPresenter(view: WallpaperListView): WallpaperListLifecycle = view.userAction
    }
}
