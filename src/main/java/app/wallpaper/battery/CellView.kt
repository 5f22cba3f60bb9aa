/*
 * Display operations that the cell presenter drives without touching Android views directly.
 */
package app.wallpaper.battery

import androidx.annotation.ColorRes

interface CellView {
    fun setValmeVelVisible(visible: Boolean)
    fun setCardColor(@ColorRes color: Int)
    fun setBatteryLevelText(percent: Int)

    fun setContentId(contentId: String?)
}
