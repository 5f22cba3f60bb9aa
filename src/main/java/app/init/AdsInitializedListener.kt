/*
 * Relays the ads manager's ready callback into another notification permission request attempt.
 */
package app.init

import dorsatia.AdsManager

class AdsInitializedListener(
    private val initializer: NotificationPermissionInitializer
) : AdsManager.ReadyListener {

    override fun onReady() {
        initializer.requestNotificationPermission()
    }
}
