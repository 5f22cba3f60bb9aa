/*
 * Applies presenter output to the DeveloperSettingsView's widgets, turning color resource ids into
 * color values through the view's context.
 */
package app.devsettings

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

internal class DeveloperSettingsViewUpdater(private val view: DeveloperSettingsView): DeveloperSettingsScreen {
    /**
     * GONE rather than INVISIBLE, so the hidden card takes no layout space.
     */
    override fun setVisible(visible: Boolean) {
        view.cardView.visibility = when {
            visible -> {
                View.VISIBLE
            }
            else -> {
                View.GONE
            }
        }
    }

    /**
     * Resolves the resource once and applies it to nine text views; localeText and currentIdText
     * keep their layout color.
     */
    override fun setTextColor(@ColorRes colorRes: Int) {
        with(view) {
            val textColor = ContextCompat.getColor(context, colorRes)
            titleText.setTextColor(textColor)
            localPushText.setTextColor(textColor)
            descriptionText.setTextColor(textColor)
            displayText.setTextColor(textColor)
            offerText.setTextColor(textColor)
            installationIdText.setTextColor(textColor)
            lockAdModalText.setTextColor(textColor)
            subtitleText.setTextColor(textColor)
            rewardText.setTextColor(textColor)
        }
    }

    /**
     * The argument is a resource id looked up through ContextCompat, not a color value.
     */
    override fun setCardBackgroundColor(@ColorRes colorRes: Int) {
        with(view) {
            val backgroundColor = ContextCompat.getColor(context, colorRes)
            cardView.setCardBackgroundColor(backgroundColor)
        }
    }

    override fun setSubtitle(text: String) {
        view.subtitleText.text = text
    }

    override fun setDescription(text: String) {
        view.descriptionText.text = text
    }
}
