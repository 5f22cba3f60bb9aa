/*
 * Carries out the presenter's commands on an UpsellCardView by toggling visibility and setting the
 * card's background colour.
 */
package app.upsell

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class UpsellViewImpl(
    private val view: UpsellCardView
) : UpsellView {

    override fun setVisible(visible: Boolean) {
        view.cardView.visibility = if (visible) View.VISIBLE else View.GONE
        // The outer frame is hidden as well as the inner card, so GONE also frees the row's space
        // in the list.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setCardColor(@ColorRes colorRes: Int) {
        // The colour resource is resolved against the view's own context.
        val color = ContextCompat.getColor(view.context, colorRes)
        view.cardView.setCardBackgroundColor(color)
    }
}
