/*
 * Reacts to review controller events for a presenter: it launches the review when ready and
 * records the dismiss type once the review finishes.
 */
package feedback

import android.app.Activity
import dislike.RatingCallback
import app.review.ReviewController

class ReviewRequestCallback(private val owner: ExperiencePresenter) : ReviewController.ReviewCallback {
    override fun onReady() {
        // Throws IllegalStateException when the presenter's context is not an Activity, such as an
        // application context.
        val activity = owner.context as? Activity ?: error("Context must be an activity context")
        owner.reviewManager.launch(activity)
    }

    override fun onFinished() {
        owner.dismissManager.setDismissType(
            RatingCallback.RatingAction.GOOD_FEEDBACK_GIVEN_WITH_TRY_STORE_REVIEW
        )
    }
}
