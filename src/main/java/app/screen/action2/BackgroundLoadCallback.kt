/*
 * Reports the result of loading a remote drawable to the loader's tracking manager, passing both
 * the loader's screen name and this callback's screen name. On success the drawable becomes the
 * view's background. On failure the exception message, when non-null, is sent under
 * "error_reason"; otherwise an empty JSON object is sent.
 */
package app.screen.action2

import android.graphics.drawable.Drawable
import android.view.View
import app.billing2.LoadCallbacks
import org.json.JSONException
import org.json.JSONObject

class BackgroundLoadCallback(
    private val loader: DistantAssetLoader,
    private val url: String,
    private val screenName: String,
    private val backgroundView: View
) : LoadCallbacks.DrawableCallback {

    override fun onImageLoaded(drawable: Drawable) {
        loader.distantAssetPerformanceTrackingManager.onAssetLoadingSucceeded(url, loader.screenName, screenName)
        backgroundView.background = drawable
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
