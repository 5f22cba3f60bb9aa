/*
 * Retries the notification permission request whenever the main activity status changes, since a
 * resumed activity gates it.
 */
package app.init

import mainactivity.MainActivityStatusManager

class MainActivityStatusListener(
    private val initializer: NotificationPermissionInitializer
) : MainActivityStatusManager.StatusListener {

    override fun onChanged() {
        initializer.requestNotificationPermission()
    }
}
