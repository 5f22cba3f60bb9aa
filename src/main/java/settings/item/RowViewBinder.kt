/*
 * Maps the presenter's RowView calls onto the concrete SettingsRowView widgets, resolving each
 * color resource against the view's context before applying it.
 */
package settings.item

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class RowViewBinder(private val view: SettingsRowView) : RowView {
    override fun setVisible(visible: Boolean) {
        view.visibility = if (visible) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so a hidden row takes no space in the list.
            View.GONE
        }
    }

    override fun setTextColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.title.setTextColor(color)
        view.toggle.setTextColor(color)
    }

    override fun setCardColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.card.setCardBackgroundColor(color)
    }

    override fun setChecked(checked: Boolean) {
        // Detaching first keeps this programmatic update from firing onToggleChanged and writing
        // the value back to the touch setting; the same shared listener is restored afterwards.
        view.toggle.setOnCheckedChangeListener(null)
        view.toggle.isChecked = checked
        view.toggle.setOnCheckedChangeListener(view.toggleListener)
    }
}
