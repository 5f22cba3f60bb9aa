/*
 * Receives ad tracking events as JSON objects.
 */
package app.tracking.ads

import org.json.JSONObject

interface AdsEventSink {
    fun track(event: JSONObject)
}
