/*
 * Applies presenter output to a SettingItemView, turning color resource IDs into color ints with
 * ContextCompat before setting them.
 */
package app.settings.ui

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class SettingViewUpdater(
    private val view: SettingItemView
) : SettingView {

    override fun setTextColor(
        @ColorRes color: Int
    ) {
        // apply color to title and toggle
        val resources = view.context

        // The parameter is a resource ID, not a color, so it is resolved against the view's
        // context first.
        val color2: Int = ContextCompat.getColor(
            resources,
            color
        )

        view.title.setTextColor(color2)
        view.toggle.setTextColor(color2)
    }

    override fun setCardColor(
        @ColorRes color: Int
    ) {
        // apply color to the card
        val resources = view.context

        val color2: Int = ContextCompat.getColor(
            resources,
            color
        )

        view.card.setCardBackgroundColor(
            color2
        )
    }

    override fun setChecked(checked: Boolean) {
        // changing checked will invoke listener
        view.toggle.setOnCheckedChangeListener(null)
        view.toggle.setChecked(checked)
        // Puts the view's own listener back so later user changes still reach the action.
        view.toggle.setOnCheckedChangeListener(view.checkListener)
    }
}
