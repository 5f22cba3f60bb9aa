/*
 * Reads this app's versionName from PackageManager the first time it is asked and caches it.
 */
package app.version

import android.content.Context

class AppVersionProvider(
    private val context: Context
) : VersionProvider {

    /**
     * Kotlin's lazy is synchronized by default, so the lookup runs once even with concurrent
     * callers.
     */
    private val lazyVersionName: Lazy<String> = lazy {
        val packageName = context.getPackageName()
        val pm = context.getPackageManager()
        // A flags value of 0 asks for no optional PackageInfo sections; versionName is filled
        // without them.
        val piFlags = 0
        val pi = pm.getPackageInfo(packageName, piFlags)
        pi.versionName
    }

    override fun getVersionName(): String {
        return lazyVersionName.value
    }
}
