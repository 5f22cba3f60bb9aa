/*
 * Drives the Play in-app review in two asynchronous steps that share the fields below. initialize
 * must run first because it sets the lateinit manager; requestReview then asks for ReviewInfo, and
 * TaskCompleteHandler stores it in reviewInfo, sets ready and calls onReady on the listeners.
 * launch uses the stored info to open the review flow, and FlowCompleteHandler calls onFinished
 * when that flow succeeds.
 */
package app.review

import android.app.Activity
import android.content.Context
import app.actions.ActionDispatcher
import solvoza.SolvoZaLogger
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import feedback.ReviewRequestCallback

class ReviewControllerImpl(
    val dismissManager: ActionDispatcher,
    val eventKitManager: SolvoZaLogger
) : ReviewController {

    lateinit var manager: ReviewManager
    /**
     * Filled by TaskCompleteHandler after a successful info request; launch does nothing while it
     * is null.
     */
    var reviewInfo: ReviewInfo? = null
    var ready = false

    /**
     * Public so the completion handlers can walk it; addListener skips duplicates.
     */
    val listeners = ArrayList<ReviewController.ReviewCallback>()

    override fun initialize(context: Context) {
        // Prefers the application context over an Activity, falling back to the given context if
        // that is null.
        val ctx = context.applicationContext ?: context
        manager = ReviewManagerFactory.create(ctx)
    }

    override fun addListener(listener: ReviewRequestCallback) {
        if (!listeners.contains(listener))
            listeners.add(listener)
    }

    override fun removeListener(listener: ReviewRequestCallback) {
        listeners.remove(listener)
    }

    override fun isReady() = ready
    /**
     * Clears only the ready flag; reviewInfo is kept, so launch can still run with the earlier
     * info.
     */
    override fun reset() {
        ready = false
    }

    override fun requestReview() {

        // ask the Play Store service for the review info
        val task: Task<ReviewInfo> = manager.requestReviewFlow()
        // Type 0 routes the result to the review-info branch of TaskCompleteHandler.
        task.addOnCompleteListener(TaskCompleteHandler(this, 0))
    }

    override fun launch(activity: Activity) {

        val flowInfo: ReviewInfo? = reviewInfo
        if (flowInfo != null) {
            val manager: ReviewManager = manager
            val flow = manager.launchReviewFlow(activity, flowInfo)
            flow.addOnCompleteListener(FlowCompleteHandler(flow, this))
        }
    }
}
