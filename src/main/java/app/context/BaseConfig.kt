package app.context

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

class BaseConfig(
    val application: Application,
    val buildTag: String
) {
    val backendName = "gravity-wallpaper-backend"
    val appName = "gravity_wallpaper"
    val apiKey : String = "YOUR_API_KEY"
    val flavor = 1
    val debuggable = false
    val versionName: String
    val schemaVersion = 1

    init {
        // Reads the app's own package info; NameNotFoundException is logged and yields null, so
        // construction never fails here.
        val packageInfo = try {
            application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("BaseConfig", "Impossible to getPackageInfo. packageName: ${application.packageName}", e)
            null
        }

        // Falls back to "invalid-version" when package info could not be read.
        versionName = if (packageInfo == null) "invalid-version" else {
            packageInfo.versionName
        }
        val versionCode = if(packageInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) null else packageInfo.longVersionCode
    }
}
