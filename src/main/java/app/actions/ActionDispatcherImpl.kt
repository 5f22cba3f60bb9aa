/*
 * Keeps a list of distinct rating callbacks and a pending dismiss type. Flush sends that type to
 * every callback, then resets it to MANUAL_DISMISS.
 */
package app.actions

import dislike.RatingCallback

internal class ActionDispatcherImpl : ActionDispatcher {
    private val actions = arrayListOf<RatingCallback>()
    private var dismissType: RatingCallback.RatingAction = RatingCallback.RatingAction.MANUAL_DISMISS

    override fun addAction(action: RatingCallback) {
        if (!actions.contains(action)) {
            actions.add(action)
        }
    }

    override fun setDismissType(dismissType: RatingCallback.RatingAction) {
        this.dismissType = dismissType
    }

    override fun flush() {
        // Callbacks stay registered after flush, so a later flush notifies them again.
        actions.forEach { it.onRatingAction(dismissType) }
        dismissType = RatingCallback.RatingAction.MANUAL_DISMISS
    }
}
