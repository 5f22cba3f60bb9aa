/*
 * Resolves a color resource id through the view's context and applies the resulting color to the
 * ThemeColorView title.
 */
package themecolor

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class TextColorSetter(private val view: ThemeColorView) : ColorSetter {
    override fun setTextColor(@ColorRes colorId: Int) {
        val color = ContextCompat.getColor(view.context, colorId)
        view.titleView.setTextColor(color)
    }
}
