package app.actions

import dislike.RatingCallback
import feedback3.FeedbackReasonHandler

internal class ActionDispatcherImpl : ActionDispatcher {
    private val actions = arrayListOf<RatingCallback>()
    private var dismissType: FeedbackReasonHandler.RatingAction = FeedbackReasonHandler.RatingAction.MANUAL_DISMISS

    override fun addAction(action: RatingCallback) {
        // A callback added twice is still invoked once per flush.
        if (!actions.contains(action)) {
            actions.add(action)
        }
    }

    override fun setDismissType(dismissType: FeedbackReasonHandler.RatingAction) {
        this.dismissType = dismissType
    }

    /**
     * Callbacks stay registered after flush; only the dismiss type resets, so a later flush
     * without setDismissType reports MANUAL_DISMISS.
     */
    override fun flush() {
        actions.forEach { it.onRatingAction(dismissType) }
        dismissType = FeedbackReasonHandler.RatingAction.MANUAL_DISMISS
    }
}
