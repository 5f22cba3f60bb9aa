/*
 * Receives the text color as a resource id, which the implementer resolves.
 */
package texttheme

import androidx.annotation.ColorRes

interface TextColorSink {
    fun applyTextColor(@ColorRes colorRes: Int)
}
