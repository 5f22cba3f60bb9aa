/*
 * Reacts to the rating outcome that the feedback SDK reports. It re-enables prompts and records
 * either a rating or a remind-later countdown in the manager's preferences.
 */
package feedback3

import dislike.RatingCallback
import feedback3.FeedbackManagerImpl.Companion.FEEDBACK_INITIAL_COUNTDOWN
import feedback3.FeedbackManagerImpl.Companion.PREFERENCE_USER_FEEDBACK_COUNTDOWN
import feedback3.FeedbackManagerImpl.Companion.PREFERENCE_USER_FEEDBACK_MAYBE_LATER_CLICKED

class FeedbackReasonHandler(private val manager: FeedbackManagerImpl) : RatingCallback {

    override fun onRatingAction(reason: RatingCallback.RatingAction) {
        // Every action, including the ones not listed below, clears the pending flag so that
        // maybeShowFeedback() can prompt again.
        manager.feedbackShown = false

        when (reason) {
            RatingCallback.RatingAction.GOOD_FEEDBACK_GIVEN_WITH_TRY_STORE_REVIEW,
            RatingCallback.RatingAction.GOOD_FEEDBACK_GIVEN,
            RatingCallback.RatingAction.BAD_FEEDBACK_GIVEN -> {
                // Good and bad feedback both count as rated, which stops all later prompts.
                FeedbackManagerImpl.markUserRated(manager)
            }
            RatingCallback.RatingAction.REMIND_ME_LATER,
            RatingCallback.RatingAction.REMIND_ME_LATER_GOOD_FEEDBACK -> {
                manager.preferences.edit().apply {
                    putBoolean(PREFERENCE_USER_FEEDBACK_MAYBE_LATER_CLICKED, true)
                    // A countdown of 2 makes the next two requests that reach the countdown return
                    // early, and the third one prompts.
                    putInt(PREFERENCE_USER_FEEDBACK_COUNTDOWN, FEEDBACK_INITIAL_COUNTDOWN)
                    apply()
                }
            }
            else -> Unit
        }
    }
}
