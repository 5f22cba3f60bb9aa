/*
 * Buffers asset events and debounces their upload. Each track call restarts the single
 * AssetFlushTask, so a burst of events is sent as one batch once tracking pauses.
 */
package app.tracking.asset

import app.analytics.event.EventUploader
import app.analytics.event.HttpEventUploader
import org.json.JSONObject

class DistantAssetTracker(
    trackingBaseUrl: String,
    val appToken: String,
    client: HttpEventUploader,
    dispatcher: AssetHandlerDispatcher
) : AssetEventSink {
    val client: EventUploader = client
    val dispatcher: AssetDispatcher = dispatcher
    /**
     * Shared with AssetFlushTask, which reads it and then clears it.
     */
    val pendingEvents: ArrayList<JSONObject> = arrayListOf()
    private val flushTask = AssetFlushTask(this)

    override fun track(event: JSONObject) {
        pendingEvents.add(event)

        // Cancelling and then scheduling restarts the delay. With a 1500 ms dispatcher, events at
        // 0 ms and 1000 ms flush together at 2500 ms.
        dispatcher.cancel(flushTask)
        dispatcher.schedule(flushTask)
    }

    interface AssetDispatcher {
        fun schedule(task: AssetFlushTask)
        fun post(task: Runnable)
        fun cancel(task: AssetFlushTask)
    }
}
