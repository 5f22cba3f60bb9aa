/*
 * Collects rating callbacks and later notifies them with a shared dismiss type.
 */
package app.actions

import dislike.RatingCallback

interface ActionDispatcher {
    fun addAction(action: RatingCallback)
    fun setDismissType(dismissType: RatingCallback.RatingAction)
    fun flush()
}
