/*
 * Runs ad tracking work on two Handlers. Flushes go to delayedHandler after 1.5 seconds and can be
 * cancelled. Tracking tasks are posted to mainHandler at once.
 */
package app.tracking.ads

import android.os.Handler

class AdsHandlerDispatcher
constructor(
    private val delayedHandler: Handler,
    private val mainHandler: Handler
) : AdsEventBuffer.AdsDispatcher {
    override fun schedule(task: AdsTrackingTask) {
        mainHandler.post(task)
    }

    override fun post(task: AdsFlushTask) {
        delayedHandler.postDelayed(task, 1500L)
    }

    override fun cancel(task: AdsFlushTask) {
        delayedHandler.removeCallbacks(task)
    }
}
