/*
 * Drains the tracker's pending events into one JSON array and hands the upload, tagged with the
 * app token, to the dispatcher's post. The list is cleared before sending, so events tracked in
 * the meantime form the next batch.
 */
package app.tracking.asset

import android.util.Log
import app.analytics.event.EventUploadException
import org.json.JSONArray

class AssetFlushTask(private val tracker: DistantAssetTracker) : Runnable {

    override fun run() {
        // The count is taken before clearing so the failure log can report the size of this batch.
        val eventCount = tracker.pendingEvents.size
        val pendingEvents = tracker.pendingEvents
        val events = JSONArray().apply {
            pendingEvents.forEach { put(it) }
        }
        pendingEvents.clear()

        // With AssetHandlerDispatcher, this upload runs on mainHandler.
        tracker.dispatcher.post(Runnable {
            try {
                tracker.client.send(
                    events,
                    mapOf("X-App-Token" to tracker.appToken)
                )
            } catch (e: EventUploadException) {
                Log.e("DISTANT_ASSET_PERF_TRACKING", "DistantAssetPerformanceTracking failed. $eventCount \"event(s)\" dropped", e)
            }
        })
    }
}
