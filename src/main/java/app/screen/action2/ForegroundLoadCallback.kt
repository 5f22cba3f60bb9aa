/*
 * Reports the result of loading a remote drawable to the loader's tracking manager and, on
 * success, installs the drawable as the view's foreground. On failure the exception message, when
 * non-null, is sent under "error_reason". A JSONException is only printed, and the failure is
 * still reported.
 */
package app.screen.action2

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.RequiresApi
import app.billing2.LoadCallbacks
import org.json.JSONException
import org.json.JSONObject

class ForegroundLoadCallback(
    private val loader: DistantAssetLoader,
    private val url: String,
    private val screenName: String,
    private val foregroundView: View
) : LoadCallbacks.DrawableCallback {

    /**
     * View.setForeground is only available from API 23, which is why the annotation is needed.
     */
    @RequiresApi(23)
    override fun onImageLoaded(drawable: Drawable) {
        loader.distantAssetPerformanceTrackingManager.onAssetLoadingSucceeded(url, loader.screenName, screenName)
        foregroundView.foreground = drawable
    }

    override fun onImageFailed(e1: Exception) {
        val extraDimensions = JSONObject()
        if (e1.message != null) {
            try {
                extraDimensions.put("error_reason", e1.message)
            } catch (e2: JSONException) {
                e2.printStackTrace()
            }

        }
        loader.distantAssetPerformanceTrackingManager.onAssetLoadingFailed(url, extraDimensions, loader.screenName, screenName)
    }
}
