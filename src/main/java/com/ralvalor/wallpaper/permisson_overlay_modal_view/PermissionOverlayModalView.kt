/*
 * A modal card view that inflates its layout, exposes its parts to a ModalPresenter, and turns
 * taps into presenter calls. The close button calls onRetry, the icon calls refresh and the card
 * container calls onPermissionRequested, each through a companion function. Window attach and
 * detach go to the same presenter.
 */
package com.ralvalor.wallpaper.permisson_overlay_modal_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.cardview.widget.CardView
import com.ralvalor.wallpaper.R
import permission.overlay.ModalPresenter
import permission.overlay.PresenterProvider

class PermissionOverlayModalView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs,
    DEFAULT_STYLE
) {
    companion object {
        private const val DEFAULT_STYLE = 0

        internal fun onCloseClick(permissionOverlayModalView: PermissionOverlayModalView) {
            val action = permissionOverlayModalView.userAction
            action.onRetry()
        }

        internal fun onIconClick(permissionOverlayModalView: PermissionOverlayModalView) {
            val action = permissionOverlayModalView.userAction
            action.refresh()
        }

        internal fun onCardClick(permissionOverlayModalView: PermissionOverlayModalView) {
            val action = permissionOverlayModalView.userAction
            action.onPermissionRequested()
        }

    }

    private val root = View.inflate(context, R.layout.permisson_overlay_modal_view, this)

    /**
     * Each lookup uses the findView helper below, which infers the view type from the property's
     * declared type.
     */
    val closeButton: View = root.findView(R.id.close_btn)

    val cardView: CardView = root.findView(R.id.cardview)

    val iconView: ImageView = root.findView(R.id.drawable)

    val titleView: TextView = root.findView(R.id.title)

    val descriptionView: TextView = root.findView(R.id.description)

    val cardContainer: CardView = root.findView(R.id.card_container)

    val buttonView: TextView = root.findView(R.id.button)

    /**
     * The provider result is cast to ModalPresenter. It is built on the first tap or window event,
     * whichever reaches it first.
     */
    private val userAction: ModalPresenter by lazy { PresenterProvider(this).invoke() as ModalPresenter }

    init {
        closeButton.setOnClickListener { onCloseClick(this) }
        iconView.setOnClickListener { onIconClick(this) }
        cardContainer.setOnClickListener { onCardClick(this) }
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
     * An inline wrapper, so the element type comes from each call site. The suppression silences
     * the warning about inlining a function that takes no lambda.
     */
    @Suppress("NOTHING_TO_INLINE")
    private inline fun <T : View> View.findView(@IdRes id: Int): T = findViewById<T>(id)
}
