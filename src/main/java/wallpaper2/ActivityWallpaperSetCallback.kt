package wallpaper2

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import com.ralvalor.android.sdk.wallpaper_service.internal.service.WallpaperService

/**
 * Opens the system live-wallpaper chooser on the app's WallpaperService for [activity] and ends
 * the activity with the outcome.
 */
internal class ActivityWallpaperSetCallback(private val activity: Activity) : WallpaperSetCallback {

    /**
     * False when the device has no live-wallpaper chooser.
     */
    override fun isResultHandled(requestCodeForAndroidVersion: Int): Boolean {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, WallpaperService::class.java))
        return try {
            activity.startActivityForResult(intent, requestCodeForAndroidVersion)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    override fun onSetResult(resultCode: Int, data: Intent) {
        activity.setResult(resultCode, data)
    }

    override fun onSetFinished() {
        activity.finish()
    }
}
