/*
 * Receives the top bar's styling: colors as color resource ids, and alphas from 0.0 to 1.0.
 */
package app.profile.topbar

import androidx.annotation.ColorRes
import androidx.annotation.FloatRange

interface TopBarStyleTarget {

    fun setTitleColor(@ColorRes colorRes: Int)
    fun setBackgroundColor(@ColorRes colorRes: Int)
    fun setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float)
    fun setBackgroundAlpha(@FloatRange(from = 0.0, to = 1.0) alpha: Float)
}
