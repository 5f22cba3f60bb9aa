/*
 * Schedules asset flushes on delayedHandler after 1.5 seconds, cancellable by the same task
 * instance, and posts uploads to mainHandler at once.
 */
package app.tracking.asset

import android.os.Handler

class AssetHandlerDispatcher
constructor(
    private val delayedHandler: Handler,
    private val mainHandler: Handler
) : DistantAssetTracker.AssetDispatcher {
    override fun schedule(task: AssetFlushTask) {
        delayedHandler.postDelayed(task, 1500L)
    }

    override fun post(task: Runnable) {
        mainHandler.post(task)
    }

    override fun cancel(task: AssetFlushTask) {
        delayedHandler.removeCallbacks(task)
    }
}
