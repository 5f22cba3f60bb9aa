/*
 * Receives distant-asset tracking events as JSON objects.
 */
package app.tracking.asset

import org.json.JSONObject

interface AssetEventSink {
    fun track(event: JSONObject)
}
