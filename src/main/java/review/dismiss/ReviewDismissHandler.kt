/*
 * When back is pressed on the review screen, logs a "maybe-later" popup dismissal and finishes the
 * activity. When destroyed, it calls flush on the action dispatcher.
 */
package review.dismiss

import android.app.Activity
import app.actions.ActionDispatcher
import solvoza.SolvoZaLogger
import com.ralvalor.sdk.userfeedback.internal.review_activity.ReviewActivity

class ReviewDismissHandler(
    private val dismissManager: ActionDispatcher,
    reviewActivity: ReviewActivity,
    private val eventManager: SolvoZaLogger
) : BackPressHandler {

    private val activity: Activity = reviewActivity

    override fun onBackPressed() {
        eventManager.logPopupDismissed("maybe-later", null)
        activity.finish()
    }

    override fun onDestroy() {
        dismissManager.flush()
    }
}
