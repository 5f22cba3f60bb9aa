/*
 * Implements the welcome UI on a concrete view; one accent colour tints both the title text and
 * the close icon.
 */
package app.drabevan

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ralvalor.wallpaper.battery_watcher_welcome_view.ValmeVelWelcomeView

/**
 * Maps the welcome UI calls onto the child views of one ValmeVelWelcomeView. Colour
 * resources are resolved against that view's context.
 */
class ValmeVelWelcomeViewDelegate(
    private val view: ValmeVelWelcomeView
) : ValmeVelWelcomeUi {

    override fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden card gives up its layout space.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAccentColor(@ColorRes colorRes: Int) {
        // ContextCompat resolves the id against the view's current configuration; an id that names
        // no colour resource makes the lookup throw.
        val color = ContextCompat.getColor(view.context, colorRes)
        view.titleText.setTextColor(color)
        // Tints the icon's drawing with the same colour as the title.
        view.closeIcon.setColorFilter(color)
    }

    override fun setSubtitleColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(view.context, colorRes)
        view.subtitleText.setTextColor(color)
    }

    override fun setImageResource(@DrawableRes imageRes: Int) {
        view.iconImage.setImageResource(imageRes)
    }

    override fun setBackgroundColor(@ColorInt color: Int) {
        view.cardView.setCardBackgroundColor(color)
    }
}
