package app.actions

import dislike.RatingCallback
import feedback3.FeedbackReasonHandler

/**
 * Collects rating callbacks and delivers one dismiss type to all of them on flush.
 */
interface ActionDispatcher {
    fun addAction(action: RatingCallback)
    fun setDismissType(dismissType: FeedbackReasonHandler.RatingAction)
    fun flush()
}
