package app.battery.topbar

import androidx.annotation.ColorRes
import androidx.annotation.FloatRange

/**
 * Interface that defines the properties to be styled in the top bar.
 */
interface TopBarStyleTarget {

    /**
     * Takes color resource ids, not ARGB values.
     */
    fun setTextColor(
            @ColorRes
            colorRes: Int)

    fun setBackgroundColor(
        @ColorRes
        colorRes: Int)

    /**
     * Alpha runs from 0 (invisible) to 1 (opaque).
     */
    fun setBackgroundAlpha(
            @FloatRange(from = 0.0, to = 1.0)
            alpha: Float)

    fun setTextAlpha(
            @FloatRange(from = 0.0, to = 1.0)
            alpha: Float)
}
