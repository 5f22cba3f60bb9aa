/*
 * Each setter writes straight to widgets of the DrariLinView. The colour setters first resolve the
 * resource id through ContextCompat.getColor with the view's context. setTimerRunning keeps
 * countdownEnabled as its only state and acts only when that flag changes.
 */
package ads.modal

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ralvalor.wallpaper.ads_modal_view.DrariLinView

/**
 * Applies [ModalViewActions] to an [DrariLinView].
 */
class ModalViewBinder(
    val modalView: DrariLinView,
) : ModalViewActions {
    override fun setVisible(visible: Boolean) {
        modalView.isVisible = visible
    }

    /**
     * One resolved colour tints adImage and all five text views.
     */
    override fun setTextColor(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(modalView.context, colorRes)
        modalView.adImage.setColorFilter(color)
        modalView.titleText.setTextColor(color)
        modalView.bodyText.setTextColor(color)
        modalView.ctaText.setTextColor(color)
        modalView.skipText.setTextColor(color)
        modalView.countdownText.setTextColor(color)
    }

    override fun setBannerBackground(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(modalView.context, colorRes)
        modalView.skipCard.setCardBackgroundColor(color)
    }

    override fun setTitle(title: String) {
        modalView.titleText.text = title
    }

    override fun setButtonBackground(@ColorRes colorRes: Int) {
        val color = ContextCompat.getColor(modalView.context, colorRes)
        modalView.ctaCard.setCardBackgroundColor(color)
        modalView.bodyCard.setCardBackgroundColor(color)
    }

    override fun setTimerRunning(running: Boolean) {
        // Returning early when the flag already matches means a repeated true does not call
        // startCountdown again.
        if (modalView.countdownEnabled == running) {
            return
        }
        modalView.countdownEnabled = running
        if (running) {
            modalView.startCountdown()
        } else {
            modalView.removeCallbacks(modalView.countdownRunnable)
        }
    }

    override fun setSubtitle(subtitle: String) {
        modalView.bodyText.text = subtitle
    }

    override fun setTimerText(text: String) {
        modalView.countdownText.text = text
    }

    /**
     * This setter shows or hides ctaCard, while setAdVisibility toggles skipCard; refreshViews
     * always passes them opposite values.
     */
    override fun setTimerVisible(visible: Boolean) {
        modalView.ctaCard.isVisible = visible
    }

    override fun setAdVisibility(visible: Boolean) {
        modalView.skipCard.isVisible = visible
    }
}
