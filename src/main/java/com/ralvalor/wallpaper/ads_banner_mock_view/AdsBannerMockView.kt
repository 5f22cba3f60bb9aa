/*
 * A frame layout that inflates a fixed banner layout into itself and forwards its window attach
 * and detach events to a BannerLifecycle, which BannerLifecycleFactory builds from this view on
 * the first such event.
 */
package com.ralvalor.wallpaper.ads_banner_mock_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ads.banner.BannerLifecycle
import app.ads.banner.BannerLifecycleFactory
import com.ralvalor.wallpaper.R

class AdsBannerMockView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val mockView: View = View.inflate(context, R.layout.ads_banner_mock_view, this)
    private val userAction: BannerLifecycle by lazy { BannerLifecycleFactory(this)() }

    init {
        // In the layout editor the view hides itself, so it takes no space in previews.
        if (isInEditMode) visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
