/*
 * A vertical RecyclerView of wallpapers whose adapter is a NativeAdRecyclerViewAdapter. That
 * adapter is built from a WallpaperSource and the native_ad_custom_view layout, with ids mapping
 * each ad field to a child view. Because wallpaperSource is public, code holding this view can
 * feed the list through it. The user action comes lazily from WallpapersUserActionFactory and
 * receives attach and detach. The scroll listener reaches that private action through
 * getUserActionOf.
 */
package com.ralvalor.wallpaper.wallpapers_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralvalor.sdk.adskit.nativead.NativeAdRecyclerViewAdapter

import wallpapers.WallpapersScrollListener
import wallpapers.WallpapersUserAction
import wallpapers.WallpapersUserActionFactory
import wallpapers.WallpaperSource
import com.ralvalor.wallpaper.R

class WallpapersView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val rootView = View.inflate(context, R.layout.wallpapers, this)
    val recyclerView: RecyclerView = rootView.findViewById(R.id.collection)
    val wallpaperSource = WallpaperSource()
    /**
     * The cast runs during construction, so inflating this view with a non-Activity context fails
     * immediately.
     */
    private val adapter: NativeAdRecyclerViewAdapter = NativeAdRecyclerViewAdapter.Builder(
        context as Activity,
        wallpaperSource,
        R.layout.native_ad_custom_view
    )
        .setTitleId(R.id.native_ad_title_view)
        .setTextId(R.id.native_ad_description_view)
        .setIconImageId(R.id.native_ad_icon_image_view)
        .setCallToActionId(R.id.native_ad_call_to_action_button_view)
        .setPrivacyInformationIconImageId(R.id.ad_choice_view)
        .setFakeAds(false).build()
    /**
     * The factory object is the lazy initializer, so it runs once, on the first attach or
     * getUserActionOf call.
     */
    private val userAction by lazy(WallpapersUserActionFactory(this))

    init {
        recyclerView.layoutManager = LinearLayoutManager(context)
        // This tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself when items change.
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = adapter
        // The listener is given the view itself and calls into the user action through the
        // companion accessor.
        recyclerView.addOnScrollListener(WallpapersScrollListener(this))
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
        const val DEFAULT_ID = 0

        // Lets the scroll listener reach the user action.
        fun getUserActionOf(view: WallpapersView): WallpapersUserAction = view.userAction
    }
}
