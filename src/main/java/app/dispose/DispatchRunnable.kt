/*
 * Runnable that resumes the held continuation with Unit undispatched, treating block as the
 * dispatcher already running it.
 */
package app.dispose

import kotlinx.coroutines.CancellableContinuation

internal class DispatchRunnable(
    private val handler: CancellableContinuation<Unit>,
    private val block: ErrorCallbackRunnable
) : Runnable {
    override fun run() {
        with(handler) { block.resumeUndispatched(Unit) }
    }
}
