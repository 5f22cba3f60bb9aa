/*
 * Forwards the success or failure of a load step to the tracking manager. Unlike the drawable
 * callbacks, the failure reason here is a non-null String, so it is put under "error_reason"
 * without a null check.
 */
package app.screen.action2

import android.util.Log
import app.billing2.LoadCallbacks
import org.json.JSONException
import org.json.JSONObject

class ReportingLoadCallback(private val loader: DistantAssetLoader, private val url: String, private val screenName: String) : LoadCallbacks.StepCallback {
    override fun onSuccess() {
        loader.distantAssetPerformanceTrackingManager.onAssetLoadingSucceeded(url, loader.screenName, screenName)
    }

    override fun onFailure(reason: String) {
        val extraDimensions = JSONObject()
        try {
            extraDimensions.put("error_reason", reason)
        } catch (e1: JSONException) {
            // A JSON error is logged, and the failure is still reported, with whatever extra
            // dimensions were set.
            Log.e("SolleVik", "onLoadFailed", e1)
        }
        loader.distantAssetPerformanceTrackingManager.onAssetLoadingFailed(url, extraDimensions, loader.screenName, screenName)
    }
}
