/*
 * Shows a failure modal with a card, a title, a message and two buttons, all looked up once
 * through findChildView when the view is built. Taps on either button and window attach and detach
 * events go to a ModalPresenter that PresenterFactory builds lazily from this view on first use.
 */
package com.ralvalor.wallpaper.ads_modal_fail_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import com.ralvalor.wallpaper.R
import drarilin.ModalPresenter
import drarilin.PresenterFactory

class DrariLinFailView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    private val contentView: View = View.inflate(context, R.layout.ads_modal_fail_view, this)

    /**
     * Properties initialise in declaration order, so contentView must come before every lookup.
     * The click lambdas read userAction only when tapped, which is why it can be declared further
     * down.
     */
    private val primaryButton: View = findChildView<View>(R.id.primaryButton)
        .apply {
            setOnClickListener { userAction.onDismissClicked() }
        }

    val cardView: CardView = findChildView(R.id.cardView)
    val titleText: TextView = findChildView(R.id.failTitle)
    val messageText: TextView = findChildView(R.id.failMessage)
    internal val secondaryButton: TextView = findChildView<TextView>(R.id.secondaryButton)
        .apply {
            setOnClickListener { userAction.onBackPressed() }
        }

    private val userAction: ModalPresenter by lazy { PresenterFactory(this)() }

    /**
     * Helper method to find views from the content.
     */
    fun <T : View> findChildView(@IdRes id: Int): T {
        return this.contentView.findViewById<T>(id)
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
