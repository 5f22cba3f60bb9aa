/*
 * Cancellation callback that removes a scheduled DispatchRunnable from its owner's handler,
 * ignoring the exception it is given.
 */
package app.dispose

import kotlin.jvm.internal.Lambda

internal class RemoveCallbackAction(
    private val owner: ErrorCallbackRunnable,
    private val callback: DispatchRunnable
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(exception: Throwable?): Unit {
        return owner.handler.removeCallbacks(callback)
    }
}
