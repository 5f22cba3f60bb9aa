/*
 * Resolves a color resource id against the text view's context and sets the result as the title's
 * text color.
 */
package texttheme

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class TextColorBinder(val view: ThemedTextView) : TextColorSink {

    override fun applyTextColor(@ColorRes colorRes: Int) {
        view.titleView.setTextColor(
            ContextCompat.getColor(
                view.context,
                colorRes
            )
        )
    }
}
