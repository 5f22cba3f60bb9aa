/*
 * Asks for the notification permission at most once per instance, and only when the app is ready
 * for it. initialize registers listeners for ads readiness, main activity status and onboarding
 * completion, and each calls back into requestNotificationPermission, so the request is retried
 * whenever a gating condition may have changed. It goes ahead only when the permission is missing,
 * the main activity is resumed, the ads status equals 6, onboarding is complete and no earlier
 * request passed; it then starts a transparent activity that asks for the permission. initialize
 * ensures AppServices.instance exists, and the request reads it with !!, so it must not run
 * earlier.
 */
package app.init

import dorsatia.AdsManager
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.onboarding.feature.OnBoardingFeature
import app.services.AppServices
import com.ralvalor.sdk.appkits.notification.permission.internal.NotificationPermissionTransparentActivity
import mainactivity.MainActivityStatusManager

class NotificationPermissionInitializer(
    private val adsInitializer: AdsManager,
    private val context: Context,
    private val mainActivityManager: MainActivityStatusManager,
    private val onBoardingManager: OnBoardingFeature,
) : Initializer {

    /**
     * Guards initialize so the three listeners are registered only once per instance.
     */
    private var initialized: Boolean = false
    private var permissionRequested: Boolean = false

    override fun initialize() {
        if (initialized) return

        if (AppServices.instance == null) {
            AppServices.instance = AppServices(context)
        }
        adsInitializer.addListener(AdsInitializedListener(this))
        mainActivityManager.addListener(MainActivityStatusListener(this))
        onBoardingManager.addListener(OnBoardingCompletionListener(this))
        initialized = true

        requestNotificationPermission()
    }

    internal fun requestNotificationPermission() {
        val permissionServices = AppServices.instance!!.services.value
        // Before Android 13 notifications need no runtime permission.
        val hasPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    permissionServices.context,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED

        val conditionsAreMet = !hasPermission &&
                mainActivityManager.getStatus() == MainActivityStatusManager.MainActivityStatus.RESUMED &&
                adsInitializer.status == 6 &&
                onBoardingManager.isComplete() &&
                !permissionRequested

        if (!conditionsAreMet) return

        val services = AppServices.instance!!.services.value
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                ContextCompat.checkSelfPermission(
                    services.context,
                    "android.permission.POST_NOTIFICATIONS"
                ) == PackageManager.PERMISSION_GRANTED
        if (!granted) {
            // Opens the transparent activity that asks for the notification permission.
            val permissionContext = services.context
            val intent = Intent(permissionContext, NotificationPermissionTransparentActivity::class.java)
            // A non-Activity context has no task to launch into, so NEW_TASK is needed or
            // startActivity fails.
            if (permissionContext !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            permissionContext.startActivity(intent)
        }
        permissionRequested = true
    }
}
