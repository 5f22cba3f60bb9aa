/*
 * Styling operations on a card: reset, plus text and background color resources.
 */
package ui.card

import androidx.annotation.ColorRes

interface CardStyler {
    fun reset()
    fun setBackgroundColor(@ColorRes colorId: Int)
    fun setTextColor(@ColorRes colorId: Int)
}
