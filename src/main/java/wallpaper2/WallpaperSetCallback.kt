/*
 * Receives a wallpaper-set result code with data, then a finished signal.
 */
package wallpaper2

import android.content.Intent

internal interface WallpaperSetCallback {
    fun isResultHandled(requestCodeForAndroidVersion: Int): Boolean

    fun onSetResult(
        resultCode: Int,
        data: Intent
    )

    fun onSetFinished()
}
