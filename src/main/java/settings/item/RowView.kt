package settings.item

import androidx.annotation.ColorRes

// Abstraction over the row view, driven by the presenter without Android types such as Context.
interface RowView {
    fun setVisible(visible: Boolean)

    fun setTextColor(@ColorRes colorRes: Int)

    fun setCardColor(@ColorRes colorRes: Int)

    /**
     * Shows the stored value; RowViewBinder mutes the toggle listener while setting it.
     */
    fun setChecked(checked: Boolean)
}
