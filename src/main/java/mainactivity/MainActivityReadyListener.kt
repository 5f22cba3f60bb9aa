/*
 * When ads report ready, reruns showAds only for users without the full version, and only while
 * the ads status equals 3.
 */
package mainactivity

import dorsatia.AdsManager.ReadyListener

internal class MainActivityReadyListener(private val controller: MainActivityPresenter) :
    ReadyListener {

    override fun onReady() {
        if (!controller.fullVersionManager.isFullVersionUnlocked()) {
            if (controller.adsManager.status == 3) {
                controller.showAds()
            }
        }
    }
}
