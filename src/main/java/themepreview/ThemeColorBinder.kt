/*
 * Resolves a colour resource against the preview view's context and sets it on the view's selector
 * text.
 */
package themepreview

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ThemeColorBinder(
    private val view: ThemePreviewView
) : ThemeColorTarget {

    override fun applyTextColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.textView.setTextColor(color)
    }
}
