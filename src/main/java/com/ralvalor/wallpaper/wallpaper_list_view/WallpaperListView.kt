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
import wallpaper.list.WallpaperListViewModelFactory
import wallpaper.list.WallpaperPageChangeCallback
import com.ralvalor.wallpaper.R

class WallpaperListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    private val rootView = View.inflate(context, R.layout.wallpaper_list, this)

    private val retryButton = bind<View>(R.id.retryButton)
    private val titleText = bind<TextView>(R.id.initTitle)
    private val browseButton = bind<View>(R.id.ourSelectionButton)
    private val thumbnailView = bind<ImageView>(R.id.wallpaperThumbnail)
    private val captionText = bind<TextView>(R.id.wallpaperCaption)
    private val pager = bind<ViewPager2>(R.id.pager)
    private val adapter = WallpaperListAdapter()
    /**
     * The factory is the lazy initializer, so the view model is only created on first attach or
     * click.
     */
    private val userAction by lazy(WallpaperListViewModelFactory(this))

    init {
        pager.adapter = adapter
        // Pages scroll up and down, not sideways.
        pager.orientation = ViewPager2.ORIENTATION_VERTICAL
        pager.registerOnPageChangeCallback(WallpaperPageChangeCallback(this))
        retryButton.setOnClickListener { userAction.onRecycle() }
        // The cast needs this view inflated with an Activity context; any other context throws
        // ClassCastException on click.
        browseButton.setOnClickListener { userAction.onBrowseClicked(context as Activity) }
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
    }
}
