/*
 * Reports whether the app may draw overlay windows on top of other apps, and asks the system only
 * on Android M and later.
 */
package app.overlay

import android.content.Context
import android.os.Build
import android.provider.Settings

class SystemOverlayChecker(private val context: Context) : OverlayChecker {

    override fun canDrawOverlays(): Boolean {
        @Suppress("PointlessBooleanExpression", "KotlinConstantConditions")
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(context)
        } else {
            // Before M this permission is granted at install time, so it is assumed.
            true
        }
    }

}
