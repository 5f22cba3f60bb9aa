/*
 * Declares a way to apply a text color given as a color resource id.
 */
package themecolor

import androidx.annotation.ColorRes

interface ColorSetter {
    fun setTextColor(@ColorRes colorId: Int)
}
