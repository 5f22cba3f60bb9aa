/*
 * A welcome card view that inflates its layout, exposes its card, texts and icons, and sends each
 * button tap and every window attach and detach to one lazily created user-action object. The
 * three click listeners are set in init but read userAction only when tapped, so the factory runs
 * on the first tap or the first attach, whichever comes first. Each event goes to a different
 * user-action method, so moving a listener changes what that control does.
 */
package com.ralvalor.wallpaper.battery_watcher_welcome_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import app.drabevan.ValmeVelWelcomeViewFactory
import com.ralvalor.wallpaper.R

class ValmeVelWelcomeView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, DEFAULT_VALUE) {

    private val root: View

    private val primaryButton: View
    val cardView: CardView
    val titleText: TextView
    val iconImage: ImageView
    val subtitleText: TextView
    private val secondaryButton: View
    val closeIcon: ImageView

    private val userActionDelegate = lazy(ValmeVelWelcomeViewFactory(this))

    private val userAction by userActionDelegate

    init {
        // Inflating with this view as root returns this view, so root and this share the same
        // subtree.
        root = inflate(context, R.layout.battery_watcher_welcome_view, this)
        primaryButton = findViewTyped(R.id.valmeVelWelcomeView_primaryButton)
        cardView = findViewTyped(R.id.valmeVelWelcomeView_cardView)
        titleText = findViewTyped(R.id.valmeVelWelcomeView_title)
        iconImage = findViewTyped(R.id.valmeVelWelcomeView_icon)
        subtitleText = findViewTyped(R.id.valmeVelWelcomeView_subtitle)
        secondaryButton = findViewTyped(R.id.valmeVelWelcomeView_secondaryButton)
        closeIcon = findViewTyped(R.id.valmeVelWelcomeView_close)

        // The primary button, close icon and secondary button each map to a separate user-action
        // method, and none of them shares a handler.
        primaryButton.setOnClickListener { userAction.onWindowStopped() }
        closeIcon.setOnClickListener { userAction.onWindowInteractionEnd() }
        secondaryButton.setOnClickListener { userAction.onWindowHidden() }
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
     * T is inferred from the field being assigned, so a layout view of another type fails with a
     * ClassCastException at that assignment.
     */
    private fun <T : View> findViewTyped(@IdRes id: Int): T {
        return root.findViewById<T>(id)
    }

    private companion object {

        const val DEFAULT_VALUE = 0
    }
}
