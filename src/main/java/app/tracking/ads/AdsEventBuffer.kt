/*
 * Collects ad events in a list and debounces flushing. Each track call cancels the pending
 * AdsFlushTask and posts it again, so a burst of events leads to a single flush once tracking
 * pauses for the dispatcher's delay. The dispatcher also schedules AdsTrackingTask sends.
 */
package app.tracking.ads

import app.analytics.request.HttpJsonRequester
import app.analytics.request.JsonRequester
import app.context.BaseConfig
import org.json.JSONObject

class AdsEventBuffer
constructor(
    sender: HttpJsonRequester,
    internal val config: BaseConfig,
    dispatcher: AdsHandlerDispatcher) : AdsEventSink {
    internal val sender: JsonRequester = sender
    internal val dispatcher: AdsDispatcher = dispatcher
    internal val pendingEvents: ArrayList<JSONObject> = arrayListOf()
    private val flushTask = AdsFlushTask(this)

    override fun track(event: JSONObject) {
        pendingEvents.add(event)

        // Cancelling before posting keeps at most one copy of this flush task queued.
        dispatcher.cancel(flushTask)
        dispatcher.post(flushTask)
    }

    interface AdsDispatcher {
        fun schedule(task: AdsTrackingTask)
        fun post(task: AdsFlushTask)
        fun cancel(task: AdsFlushTask)
    }
}
