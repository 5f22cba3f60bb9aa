/*
 * Passive view contract the presenter drives: color resource IDs for text and card, and the switch
 * state.
 */
package app.settings.ui

import androidx.annotation.ColorRes

interface SettingView {

    fun setTextColor(@ColorRes color: Int)
    fun setCardColor(@ColorRes color: Int)
    fun setChecked(checked: Boolean)
}
