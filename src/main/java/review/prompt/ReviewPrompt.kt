/*
 * Reacts to dislike-survey events. Selecting an element records its source, resets the review
 * controller and opens the review screen, unless the user chose not to be asked again. Completing
 * the survey hands the rating callback to the action dispatcher.
 */
package review.prompt

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.actions.ActionDispatcher
import app.review.ReviewController
import com.ralvalor.sdk.userfeedback.internal.review_activity.ReviewActivity
import dislike.DislikeSurveyListener
import feedback2.FeedbackPreferences
import dislike.RatingCallback
import source.SourceHolder

class ReviewPrompt(
    private val dismissManager: ActionDispatcher,
    private val context: Context,
    private val preferencesManager: FeedbackPreferences,
    private val reviewManager: ReviewController,
    private val sourceManager: SourceHolder
) : DislikeSurveyListener {
    override fun onSurveyElementSelected(source: String) {
        // With the opt-out flag set, no source is stored, nothing is reset and no screen opens.
        if (preferencesManager.isDontAskAgain) {
            return
        }
        // The source is stored and the controller reset before startActivity, so both are done by
        // the time the launch is requested.
        sourceManager.setSource(source)
        reviewManager.reset()
        val intent = Intent(
            context,
            ReviewActivity::class.java
        )
        // A non-activity context needs its own task to start an activity
        if (context !is Activity) {
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
        }
        context.startActivity(intent)
    }

    override fun onSurveyCompleted(feedbackReasonHandler: RatingCallback) {
        dismissManager.addAction(feedbackReasonHandler)
    }
}
