/*
 * Carries out the presenter's view commands on a PopupView, mostly by setting visibility, text and
 * an integer state. Survey text and reasons are read from dislikeSurveyView on each access, not
 * cached. closeActivity finishes the host only when the view's context is an Activity; otherwise
 * it does nothing.
 */
package userfeedback.popup

import android.app.Activity
import android.view.View
import com.ralvalor.wallpaper.R
import com.ralvalor.sdk.userfeedback.internal.popup_view.PopupView

class PopupViewImpl(private val popupView: PopupView) : PopupViewContract {
    override val freeText
        get() = popupView.dislikeSurveyView.freeText
    override val selectedDislikeReasons
        get() = popupView.dislikeSurveyView.selectedDislikeReasons

    override fun closeActivity() {
        val context = popupView.context
        // A context that wraps an Activity is not itself an Activity, so in that case the screen
        // stays open.
        if (context is Activity) {
            context.finish()
        }
    }

    override fun showThankYou() {
        with(popupView) {
            state = 3
            submitButton.visibility = View.GONE
            dismissButton.visibility = View.GONE
            reasonsLayout.visibility = View.VISIBLE

            // When reactionState is false, the title is hidden instead of showing the thank-you
            // text.
            if (experienceView.reactionState) {
                titleView.text =
                    formatAppName(context.getString(R.string.user_feedback__popup__thank_you__text_review))
            } else {
                titleView.visibility = View.GONE
                submitButton.visibility = View.GONE
            }
        }
    }

    override fun showDislikeSurvey() {
        with(popupView) {
            state = 2
            dislikeSurveyView.visibility = View.VISIBLE
            // Submit starts disabled while the survey is shown; a later enable call on the view is
            // needed before it can be pressed.
            disableSubmitButton()
            dismissButton.visibility = View.GONE
        }
    }

    override fun showWriteReview() {
        with(popupView) {
            experienceView.visibility = View.GONE
            descriptionView.text =
                context.getText(R.string.user_feedback_reward_popup_write_review_description_text)
            dismissButton.text = context.getString(R.string.user_feedback_reward_maybe_later_text)
            dismissButton.tag = "notAgain"

            titleView.visibility = View.VISIBLE
            titleView.text =
                formatAppName(context.getString(R.string.user_feedback__popup__thank_you__text_review))

            state = 4
            // Unlike the survey state, this state enables submit at full opacity right away.
            submitButton.isEnabled = true
            submitButton.alpha = 1f
            reasonsLayout.visibility = View.VISIBLE
        }
    }

    override fun hideFeedbackButtons() = with(popupView) {
        // Only experienceView is hidden; the submit and dismiss buttons keep their current
        // visibility.
        experienceView.visibility = View.GONE
    }

    override fun hideDislikeSurvey() = with(popupView) {
        dislikeSurveyView.visibility = View.GONE
    }
}
