/*
 * Runs runnables through a Handler: addListener runs one after a 4,000 ms delay, and post queues
 * one with no delay.
 */
package ui2

import android.os.Handler
import app.welterix.ListenerDispatcher

class HandlerScheduler(
    uiThread: Thread,
    private val handler: Handler
) : ListenerDispatcher {

    override fun addListener(runnable: Runnable) {
        handler.postDelayed(runnable, 4_000)

    }

    override fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}
