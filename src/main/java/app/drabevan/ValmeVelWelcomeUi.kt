/*
 * Display calls the presenter makes; accent and subtitle take colour resource ids, background a
 * resolved colour int.
 */
package app.drabevan

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

interface ValmeVelWelcomeUi {

    fun setVisible(visible: Boolean)

    fun setAccentColor(@ColorRes colorRes: Int)

    fun setSubtitleColor(@ColorRes colorRes: Int)

    fun setImageResource(@DrawableRes imageRes: Int)

    fun setBackgroundColor(@ColorInt color: Int)
}
