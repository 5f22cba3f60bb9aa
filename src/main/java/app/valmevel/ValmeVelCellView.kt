/*
 * Operations the presenter uses to drive one battery cell, with colours passed as resource ids and
 * the level as a whole percentage.
 */
package app.valmevel

import androidx.annotation.ColorRes

interface ValmeVelCellView {

    fun setContentId(contentId: String?)
    fun setVisible(isVisible: Boolean)

    fun setCardBackgroundColor(@ColorRes color: Int)
    fun setBatteryLevel(level: Int)
}
