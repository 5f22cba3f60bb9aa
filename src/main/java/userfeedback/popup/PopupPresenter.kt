/*
 * Turns popup events into outcomes. Handlers log through SolvoZaLogger, record a RatingAction on
 * the dispatcher, and then change the view or finish the activity. Negative feedback takes two
 * steps: SUBMIT_NEGATIVE_FEEDBACK only swaps in the survey. A later survey submit then logs the
 * reasons, shows the thank-you state and records BAD_FEEDBACK_GIVEN. Positive feedback and
 * write-a-review both ask ReviewController for a review.
 */
package userfeedback.popup

import android.util.Log
import app.actions.ActionDispatcher
import app.review.ReviewController
import dislike.RatingCallback.RatingAction
import solvoza.SolvoZaLogger
import feedback2.FeedbackPreferences
import source.SourceHolder

class PopupPresenter(
    private val dismissManager: ActionDispatcher,
    private val preferencesManager: FeedbackPreferences,
    private val reviewManager: ReviewController,
    view: PopupViewImpl,
    private val sourceManager: SourceHolder,
    private val userFeedbackEventKitManager: SolvoZaLogger,
) : PopupEventListener {
    /**
     * Kept as the contract so handlers use only PopupViewContract members, though the constructor
     * takes the concrete PopupViewImpl.
     */
    private val view: PopupViewContract = view

    override fun onRemindLater(isGoodFeedback: Boolean) {
        // onRemindLater(true) records REMIND_ME_LATER_GOOD_FEEDBACK and false records
        // REMIND_ME_LATER; both log maybe-later with no message.
        val remindMeType = if (isGoodFeedback) RatingAction.REMIND_ME_LATER_GOOD_FEEDBACK
        else RatingAction.REMIND_ME_LATER
        userFeedbackEventKitManager.logPopupDismissed("maybe-later", null)
        dismissManager.setDismissType(remindMeType)
        view.closeActivity()
    }

    override fun onSubmit(type: FeedbackSubmitType, message: String?) {
        // Null or blank messages, such as "  ", are not logged. This log runs for every type,
        // before the branch below.
        if(message != null && !message.isBlank()) userFeedbackEventKitManager.logPopupDismissed("submit-satisfaction", message)
        when (type) {
            FeedbackSubmitType.SUBMIT_POSITIVE_FEEDBACK -> {
                // finish() does not end this method, so the dismiss type and review request below
                // still run after the activity is told to close.
                view.closeActivity()
                dismissManager.setDismissType(RatingAction.GOOD_FEEDBACK_GIVEN)
                reviewManager.requestReview()
            }

            FeedbackSubmitType.SUBMIT_NEGATIVE_FEEDBACK -> {
                view.hideFeedbackButtons()
                view.showDislikeSurvey()
            }

            FeedbackSubmitType.SUBMIT_EMPTY_DISLIKE_SURVEY -> {
                // Logs no free text and an empty reason list, unlike the other survey branches,
                // which read both from the view.
                userFeedbackEventKitManager.logWhatsWrongFeedback(null, emptyList())
                view.hideDislikeSurvey()
                view.showThankYou()
                dismissManager.setDismissType(RatingAction.BAD_FEEDBACK_GIVEN)
            }

            FeedbackSubmitType.SUBMIT_DISLIKE_SURVEY -> {
                Log.d(
                    "PopupPresenter",
                    "SUBMIT_DISLIKE_SURVEY"
                )
                userFeedbackEventKitManager.logWhatsWrongFeedback(
                    null,
                    view.selectedDislikeReasons
                )
                view.hideDislikeSurvey()
                view.showThankYou()
                dismissManager.setDismissType(RatingAction.BAD_FEEDBACK_GIVEN)
            }

            FeedbackSubmitType.SUBMIT_DISLIKE_SURVEY_WITH_FREE_TEXT -> {
                Log.d(
                    "PopupPresenter",
                    "SUBMIT_DISLIKE_SURVEY_WITH_FREE_TEXT"
                )
                // Reasons and free text are read while the survey is still shown, before
                // hideDislikeSurvey.
                val reasons = view.selectedDislikeReasons
                userFeedbackEventKitManager.logWhatsWrongFeedback(view.freeText, reasons)
                view.hideDislikeSurvey()
                view.showThankYou()
                dismissManager.setDismissType(RatingAction.BAD_FEEDBACK_GIVEN)
            }

            FeedbackSubmitType.SUBMIT_WRITE_A_REVIEW -> {
                userFeedbackEventKitManager.logWriteAReview()
                reviewManager.requestReview()
                view.closeActivity()
            }
        }
    }


    override fun onDontAskAgain() {
        // The preference is saved before the dismiss type is set and the activity closes.
        preferencesManager.setDontAskAgain()
        dismissManager.setDismissType(RatingAction.DONT_ASK_AGAIN)
        view.closeActivity()
    }

    override fun onAttachedToWindow() {
        // When a review is ready, the view switches to the write-review layout and no display
        // event is logged. Otherwise the display is logged with the current source.
        if (reviewManager.isReady()) {
            view.showWriteReview()
        } else {
            val source = sourceManager.source
            userFeedbackEventKitManager.logPopupDisplayed(source)
        }
    }

    override fun onDetachedFromWindow() {
    }
}
