/*
 * Applies presenter output to a RingtoneFilterItemView. Colour resource ids are resolved against
 * the view's context before the label text colour or card background is set.
 */
package app.ringtone4

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal class RingtoneFilterViewImpl(
    private val view: RingtoneFilterItemView
) : RingtoneFilterView {

    override fun setTextColorRes(
        @ColorRes res: Int
    ) {
        val color = ContextCompat.getColor(view.context, res)
        view.label.setTextColor(color)
    }

    override fun setCardColorRes(
        @ColorRes res: Int
    ) {
        val color = ContextCompat.getColor(view.context, res)
        view.card.setCardBackgroundColor(color)
    }

    override fun setText(text: String) {
        view.label.text = text
    }

}
