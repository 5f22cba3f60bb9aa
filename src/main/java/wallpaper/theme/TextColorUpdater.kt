/*
 * Resolves a color resource id with the view's context and sets it on the inner text view.
 */
package wallpaper.theme

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal class TextColorUpdater(
    private val view: ThemedTextView,
) : TextColorCallbacks {

    override fun setTextColorRes(@ColorRes colorRes: Int) {
        view.textView.setTextColor(ContextCompat.getColor(view.context, colorRes))
    }

}
