/*
 * Receives a text colour resource to apply to a view.
 */
package themepreview

import androidx.annotation.ColorRes

interface ThemeColorTarget {
    fun applyTextColor(@ColorRes colorRes: Int)
}
