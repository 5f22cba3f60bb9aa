/*
 * Receives text and card colors as resource ids, which the implementer resolves to actual colors.
 */
package cardtheme

import androidx.annotation.ColorRes

interface ThemeColorSink {
    fun applyTextColor(@ColorRes colorRes: Int)
    fun applyCardColor(@ColorRes colorRes: Int)
}
