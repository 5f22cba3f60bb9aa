/*
 * Presents a modal ad card with an image, texts, a skip card, a call-to-action card and a
 * countdown, all looked up once in the inflated layout. Taps, window attach and window detach go
 * to a ModalLifecycleListener that ModalPresenterFactory builds lazily from this view. While
 * countdownEnabled is true, startCountdown asks the listener to refresh and reposts itself.
 */
package com.ralvalor.wallpaper.ads_modal_view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import com.ralvalor.wallpaper.R
import ads.modal.ModalLifecycleListener
import ads.modal.ModalPresenterFactory

class DrariLinView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val contentView: View = View.inflate(context, R.layout.ads_modal_view, this)

    val dismissButton: View = findChildView<View>(R.id.dismissButton)
        .apply { setOnClickListener { userAction.onDismiss() } }
    val bodyCard: CardView = findChildView<CardView>(R.id.bodyCard)
    val adImage: ImageView = findChildView<ImageView>(R.id.adImage)
        .apply { setOnClickListener { userAction.onClose() } }
    val titleText: TextView = findChildView<TextView>(R.id.title)
    val bodyText: TextView = findChildView<TextView>(R.id.body)
    val ctaText: TextView = findChildView<TextView>(R.id.ctaText)

    val skipCard: CardView = findChildView<CardView>(R.id.skipCard)
        .apply { setOnClickListener { userAction.onAdClicked() } }
    val skipText: TextView = findChildView<TextView>(R.id.skipText)

    internal val ctaCard: CardView = findChildView<CardView>(R.id.subscriptionPriceCard)
        .apply { setOnClickListener { userAction.onSubscribeClicked(context as Activity) } }
    val countdownCard: CardView = findChildView<CardView>(R.id.countdownCard)
    val countdownText: TextView = findChildView<TextView>(R.id.subscriptionPrice)

    /**
     * A single shared instance, so every repost queues the same Runnable object.
     */
    internal val countdownRunnable: Runnable by lazy { Runnable { startCountdown() } }

    private val userAction: ModalLifecycleListener by lazy { ModalPresenterFactory(this)() }
    var countdownEnabled: Boolean = false

    /**
     * Helper method to find views from the content.
     */
    fun <T : View> findChildView(@IdRes id: Int): T {
        return this.contentView.findViewById<T>(id)
    }

    fun startCountdown() {
        // Clearing the flag ends the loop at the next tick, because nothing is reposted. A tick
        // that is already queued still runs once and returns here.
        if (!countdownEnabled) return
        userAction.refreshViews()
        // Gives about one refresh every 900 ms plus the refresh time, so roughly ten refreshes in
        // nine seconds.
        postDelayed(countdownRunnable, 900)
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
