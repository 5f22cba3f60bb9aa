/*
 * Turns the popup's submit button on when notified, restoring full opacity. It never disables the
 * button.
 */
package userfeedback.popup

import com.ralvalor.sdk.userfeedback.internal.popup_view.PopupView
import feedback.SubmitEnabledListener

class PopupEnabledCallback(private val popupView: PopupView) : SubmitEnabledListener {
    override fun enableSubmit() {
        with(popupView) {
            submitButton.isEnabled = true
            submitButton.alpha = 1f
        }
    }
}
