/*
 * Reports the result of loading a remote image to the tracking manager. On success the drawable is
 * handed to the video reader view as its source placeholder. On failure the exception message,
 * when non-null, is sent under "error_reason". A JSONException is only printed, and the failure is
 * still reported.
 */
package app.screen.action2

import android.graphics.drawable.Drawable
import app.billing2.LoadCallbacks
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView
import org.json.JSONException
import org.json.JSONObject

class VideoPlaceholderCallback(
    private val loader: DistantAssetLoader,
    private val url: String,
    private val screenName: String,
    private val videoReaderView: SolleVikVideoReaderView
) : LoadCallbacks.DrawableCallback {

    override fun onImageLoaded(drawable: Drawable) {
        loader.distantAssetPerformanceTrackingManager.onAssetLoadingSucceeded(url, loader.screenName, screenName)
        // Tracking is recorded before the placeholder is set.
        videoReaderView.setSourcePlaceHolder(drawable)
    }

    override fun onImageFailed(e: Exception) {
        val extraDimensions = JSONObject()
        if (e.message != null) {
            try {
                extraDimensions.put("error_reason", e.message)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
        }
        loader.distantAssetPerformanceTrackingManager.onAssetLoadingFailed(url, extraDimensions, loader.screenName, screenName)
    }
}
