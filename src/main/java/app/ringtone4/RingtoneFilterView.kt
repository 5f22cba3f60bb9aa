/*
 * These are what the presenter may change on a filter card: the text, its colour and the
 * background colour.
 */
package app.ringtone4

import androidx.annotation.ColorRes

interface RingtoneFilterView {

    fun setTextColorRes(@ColorRes res: Int)

    fun setCardColorRes(@ColorRes res: Int)

    fun setText(text: String)
}
