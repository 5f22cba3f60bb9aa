/*
 * Sends one batch of ad events as a JSON array, with the config's API key in an X-App-Token
 * header. The URL is read from the builder when the task runs, not when it is created.
 */
package app.tracking.ads

import android.util.Log
import app.analytics.request.RequestException
import org.json.JSONArray

class AdsTrackingTask(
    private val buffer: AdsEventBuffer,
    private val urlBuilder: StringBuilder,
    private val payload: JSONArray,
    private val eventCount: Int
) : Runnable {
    override fun run() {
        try {
            buffer.sender.send(
                urlBuilder.toString(),
                payload,
                mapOf("X-App-Token" to buffer.config.apiKey)
            )
        } catch (e: RequestException) {
            // A failed request is only logged with the batch size; those events are dropped.
            Log.e("AdsKit", "AdsPerformanceTracking failed. $eventCount \"event(s)\" dropped", e)
        }
    }
}
