/*
 * Applies resolved colors to a ThemeToggleView's color bar and three text views, and forwards the
 * closed notice to that view's delegate.
 */
package app.themeview

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal class ThemeViewUpdaterImpl(val view: ThemeToggleView) : ThemeViewUpdater {

    override fun setTextColor(@ColorRes contentDescriptionRes: Int) = view.run {
        // The argument is a color resource id, resolved against the view's context.
        val color = ContextCompat.getColor(context, contentDescriptionRes)
        titleText.setTextColor(color)
        subtitleText.setTextColor(color)
        footerText.setTextColor(color)
    }

    override fun setBackgroundColor(@ColorRes backgroundColor: Int) = view.run {
        val color = ContextCompat.getColor(context, backgroundColor)
        colorBar.setBackgroundColor(color)
    }

    override fun notifyClosed() {
        // Does nothing when no delegate is set.
        view.delegate?.onThemeClicked()
    }
}
