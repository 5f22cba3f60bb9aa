/*
 * Display operations a cell presenter drives: overlay, thumbnail, background.
 */
package zentavel

import androidx.annotation.ColorRes

interface CellView {

    fun setVisible(visible: Boolean)

    fun setContentId(contentId: String?)

    fun setBackgroundColorRes(@ColorRes colorRes: Int)
}
