/*
 * Holds fixed app settings together with values read from the platform: the package name and,
 * through the package manager, the version name. The package lookup runs once, in the initializer,
 * when the object is built.
 */
package app.context

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

class BaseConfig(
    @JvmField val application: Application,
    @JvmField val buildTag: String
) {
    @JvmField val backendName = "gravity-wallpaper-backend"
    @JvmField val appName = "gravity_wallpaper"
    @JvmField val apiKey : String = "YOUR_API_KEY"
    @JvmField val flavor = 1
    @JvmField val debuggable = false
    @JvmField val versionName: String
    @JvmField val schemaVersion = 1

    /** The second constructor value: the installation id AppComponents creates and stores. */
    val installationId: String get() = buildTag
    val applicationId: String get() = application.packageName

    init {
        // A missing package is logged and becomes null instead of throwing, so construction still
        // succeeds.
        val packageInfo = try {
            application.packageManager.getPackageInfo(application.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e("BaseConfig", "Impossible to getPackageInfo. packageName: ${application.packageName}", e)
            null
        }

        // With no package info, the version name falls back to "invalid-version".
        versionName = if (packageInfo == null) "invalid-version" else {
            packageInfo.versionName
        }
        // longVersionCode exists only from API 28 (P), so older devices and a missing package both
        // give null.
        val versionCode = if(packageInfo == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) null else packageInfo.longVersionCode
    }
}
