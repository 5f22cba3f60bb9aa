/*
 * Applies color resource ids to the card view's title text and card background, resolving each id
 * to a color int through the view's context.
 */
package cardtheme

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ThemeColorBinder(val view: ThemedCardView) :
    ThemeColorSink {

    override fun applyTextColor(@ColorRes colorRes: Int) {
        // ContextCompat resolves the id against the view context's resources and theme.
        view.titleView.setTextColor(
            ContextCompat.getColor(
                view.context,
                colorRes
            )
        )
    }

    override fun applyCardColor(@ColorRes colorRes: Int) {
        view.cardView.setCardBackgroundColor(
            ContextCompat.getColor(
                view.context,
                colorRes
            )
        )
    }
}
