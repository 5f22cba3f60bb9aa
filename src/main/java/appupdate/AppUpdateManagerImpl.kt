/*
 * Checks the update client for an available flexible update unless remote config turns checks off,
 * then starts the update flow on the activity in the holder. Install reports then reach an
 * AppUpdateStateListener, which writes state and calls the listeners kept here, so both fields
 * stay readable from that class.
 */
package appupdate

import app.activity.ActivityHolder
import app.remoteconfig.RemoteConfig
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateClient

internal class AppUpdateManagerImpl(
    val appUpdateInfoManager: UpdateClient,
    private val mainActivityLifecycleManager: ActivityHolder,
    val remoteConfig: RemoteConfig,
) : AppUpdateManager {

     val listeners: MutableList<AppUpdateManager.AppUpdateListener> = ArrayList()
     /**
      * The JVM getter gets another name because the default getState would clash with the
      * overridden getState(). The value starts at 6 until a listener writes a mapped install
      * status.
      */
     @get:JvmName("stateValue")
     var state = 6

    override fun getState(): Int {
        return state
    }

    override fun addListener(listener: AppUpdateManager.AppUpdateListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun checkForUpdate() {
        // A config value of 1 skips the check, so no update request is made.
        if (remoteConfig.getAppUpdateConfig() == 1) {
            return
        }
        // Only a successful request is acted on: an available flexible update is downloaded
        // while the main activity is attached, its progress reported by AppUpdateStateListener.
        appUpdateInfoManager.appUpdateInfo.addOnSuccessListener { info ->
            val activity = mainActivityLifecycleManager.activity
            if (activity != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                // Each qualifying check registers a new listener instance, and that instance
                // unregisters itself once the download is downloaded, failed or canceled.
                appUpdateInfoManager.registerListener(AppUpdateStateListener(this))
                appUpdateInfoManager.startUpdateFlow(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))
            }
        }
    }

    override fun removeListener(listener: AppUpdateManager.AppUpdateListener) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }
}
