/*
 * The two display commands the upsell presenter sends to the card.
 */
package app.upsell

import androidx.annotation.ColorRes

interface UpsellView {
    fun setVisible(visible: Boolean)
    fun setCardColor(@ColorRes colorRes: Int)
}
