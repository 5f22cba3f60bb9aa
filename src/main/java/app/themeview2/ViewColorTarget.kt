/*
 * Resolves a color resource against the view's context and sets it as the text color of the
 * ActionView label.
 */
package app.themeview2

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ViewColorTarget(private val view: ActionView) : ColorTarget {
    override fun setTextColorRes(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.label.setTextColor(color)
    }
}
