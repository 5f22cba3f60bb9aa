/*
 * Hosts an ad banner. It inflates a layout holding a BannerContainer and a click target, and hands
 * window attach, window detach and taps on the target to a BannerLifecycle that
 * BannerPresenterFactory builds lazily from this view.
 */
package com.ralvalor.wallpaper.ads_banner_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.ads.banner2.BannerLifecycle
import app.ads.banner2.BannerPresenterFactory
import com.ralvalor.sdk.adskit.banner.BannerContainer
import com.ralvalor.wallpaper.R

class AdsBannerView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val contentView: View = View.inflate(context, R.layout.ads_banner_view, this)
    /**
     * Marked internal, so code elsewhere in the module can reach the container directly.
     */
    internal val bannerContainer: BannerContainer = contentView.findViewById(R.id.adContainer)

    private val clickTarget: View = contentView.findViewById<View>(R.id.clickTarget).apply {
        setOnClickListener {
            // The cast requires the view to be inflated with an Activity context; any other
            // context makes the tap throw ClassCastException.
            userAction.onActivityAttached(context as Activity)
        }
    }

    private val userAction: BannerLifecycle by lazy { BannerPresenterFactory(this)() }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        userAction.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        userAction.onDetachedFromWindow()
    }
}
