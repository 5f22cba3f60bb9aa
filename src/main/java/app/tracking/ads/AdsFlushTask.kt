package app.tracking.ads

import org.json.JSONArray

/**
 * Takes the buffered ads performance events as one batch and schedules its upload (AdsTrackingTask) on
 * the sender thread. The tracking address is not in the app's sources: it is read from the system property
 * TRACKING_URL_SETTING, with a placeholder host as default.
 */
class AdsFlushTask(private val buffer: AdsEventBuffer) : Runnable {

    override fun run() {
        val eventCount = buffer.pendingEvents.size
        val payload = JSONArray().apply {
            buffer.pendingEvents.forEach { put(it) }
        }
        buffer.pendingEvents.clear()
        val url = StringBuilder(System.getProperty(TRACKING_URL_SETTING, "https://ads-performance-tracking.example/events"))
        buffer.dispatcher.schedule(AdsTrackingTask(buffer, url, payload, eventCount))
    }

    companion object {
        const val TRACKING_URL_SETTING = "ads.tracking.url"
    }
}
