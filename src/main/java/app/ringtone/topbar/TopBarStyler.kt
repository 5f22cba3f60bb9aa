/*
 * Styling calls for a top bar: colours take resource ids, alphas take values from 0 to 1.
 */
package app.ringtone.topbar

import androidx.annotation.ColorRes

interface TopBarStyler {

    fun setTitleColor(@ColorRes id: Int)

    fun setBackgroundColor(@ColorRes id: Int)

    fun setTitleAlpha(alpha: Float)

    fun setBackgroundAlpha(alpha: Float)

}
