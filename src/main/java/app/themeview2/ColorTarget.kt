/*
 * Receives a text color given as a color resource id.
 */
package app.themeview2

import androidx.annotation.ColorRes

interface ColorTarget {
    fun setTextColorRes(@ColorRes color: Int)
}
