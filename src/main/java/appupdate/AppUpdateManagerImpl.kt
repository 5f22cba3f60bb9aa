package appupdate

import app.activity.ActivityHolder
import app.remoteconfig.RemoteConfig
import updateclient.UpdateClient
import updateui.AppUpdateObserver

class AppUpdateManagerImpl(
    val appUpdateInfoManager: UpdateClient,
    private val mainActivityLifecycleManager: ActivityHolder,
    val remoteConfig: RemoteConfig,
) : AppUpdateManager {

     val listeners: MutableList<AppUpdateManager.AppUpdateListener> = ArrayList()
     /**
      * Starts at 6, the value the status listener assigns to unlisted install statuses.
      */
     var state = 6

    override fun getState(): Int {
        return state
    }

    override fun addListener(listener: AppUpdateObserver) {
        // Adding the same listener twice has no effect.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun checkForUpdate() {
        // When remote config returns 1, no update info is requested.
        if (remoteConfig.getAppUpdateConfig() == 1) {
            return
        }
        // Only a successful request is acted on. The callback is built from this manager.
        appUpdateInfoManager.requestUpdateInfo().addOnSuccessListener(androidx.constraintlayout.core.state.a_2(this))
    }

    override fun removeListener(listener: AppUpdateObserver) {
        if (!listeners.contains(listener)) {
            return
        }
        listeners.remove(listener)
    }
}
