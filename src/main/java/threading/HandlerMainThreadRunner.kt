/*
 * Runs work on the thread of the given Handler's looper.
 */
package threading

import android.os.Handler

class HandlerMainThreadRunner(val handler: Handler) : MainThreadRunner {
    override fun execute(runnable: Runnable) {
        // It always posts, even when already on that thread, so the runnable runs later rather
        // than inline.
        handler.post(runnable)
    }

    override fun isOnMainThread(): Boolean {
        // This means the main thread only if the handler was built on the main looper.
        return Thread.currentThread() == handler.looper.thread
    }
}
