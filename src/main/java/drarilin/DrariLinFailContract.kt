/*
 * Setters a presenter uses to show or hide the fail modal, set its texts and apply color
 * resources.
 */
package drarilin

import androidx.annotation.ColorRes

internal interface DrariLinFailContract {
    fun setVisible(isVisible: Boolean)

    fun setTextColors(@ColorRes resId: Int)

    fun setCardColor(@ColorRes resId: Int)

    fun setTitle(title: String)

    fun setSubtitle(subtitle: String)

    fun setSubtitleColor(@ColorRes resId: Int)
}
