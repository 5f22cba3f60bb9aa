/*
 * Ties the submit button to a visibility signal. While the signal is visible, submit is disabled
 * through the view, and once hidden, the button is enabled again at full opacity.
 */
package userfeedback.popup

import app.dislike.DislikeVisibilityListener
import com.ralvalor.sdk.userfeedback.internal.popup_view.PopupView

class PopupLoadingCallback(private val popupView: PopupView) : DislikeVisibilityListener {
    override fun onVisibilityChanged(visible: Boolean) {
        when (visible) {
            true -> popupView.disableSubmitButton()
            false -> {
                with(popupView) {
                    submitButton.isEnabled = true
                    submitButton.alpha = 1f
                }
            }
        }
    }
}
