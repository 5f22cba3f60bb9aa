/*
 * Turns wallpaper-set progress and permission results into callback reports, committing or
 * discarding the wallpaper through the launcher's committer. Each reporting path calls onSetResult
 * and then onSetFinished. Nothing is reported for a mismatched request code, an unsupported
 * category, or a result the callback handles itself.
 */
package wallpaper2

import android.app.Activity
import android.content.Intent
import android.os.Build
import java.util.Locale
import wallpaper.WallpaperContainer
import wallpaper.launcher.WallpaperCommitter
import wallpaper.launcher.WallpaperLauncher

internal class WallpaperSetHandler(
    private val callback: WallpaperSetCallback,
    onWallpaperSetListener: WallpaperLauncher,
    private val wallpaperId: Int,
    private val categoryHandler: WallpaperContainer?
) : WallpaperSetResultListener {
    private val wallpaperSetter: WallpaperCommitter = onWallpaperSetListener

    override fun onSetProgress(
        requestCode: Int,
        resultCode: Int
    ) {
        // Results for other request codes are ignored, so only the request matching wallpaperId is
        // committed.
        if (wallpaperId != requestCode) {
            return
        }
        // The manufacturer is lowercased in a fixed locale, so Xiaomi and XIAOMI both match.
        val isMiuiOs = Build.MANUFACTURER.lowercase(Locale.US) == "xiaomi"
        if (isMiuiOs || resultCode == Activity.RESULT_OK) {
            // On Xiaomi devices the result code is not relied upon
            val success = wallpaperSetter.commitWallpaper(true, categoryHandler)
            if (success) {
                callback.onSetResult(Activity.RESULT_OK, Intent())
            } else {
                // -99 reports that the wallpaper was not set
                callback.onSetResult(-99, Intent())
            }
        } else {
            // Any non-OK result on other devices discards the pending wallpaper and reports
            // cancellation.
            wallpaperSetter.commitWallpaper(false, categoryHandler)
            callback.onSetResult(Activity.RESULT_CANCELED, Intent())
        }
        callback.onSetFinished()
    }

    override fun onPermissionResult(selectedCategorySupportsTimeframes: Boolean) {
        if (!selectedCategorySupportsTimeframes) {
            return
        }
        if (categoryHandler == null) {
            callback.onSetResult(-99, Intent())
            callback.onSetFinished()
            return
        }
        val isHandled =
            callback.isResultHandled(wallpaperId)
        // When the callback does not claim wallpaperId as handled, -99 is reported at once.
        if (!isHandled) {
            callback.onSetResult(-99, Intent())
            callback.onSetFinished()
        }
    }
}
