/*
 * When the ads manager reports ready, requests a rewarded video load, but only if its status
 * equals ADS_STATUS_COMPLETED.
 */
package app.ads.rewardedvideo

import dorsatia.AdsManager

internal class ShowWhenLoadedListener(
    private val owner: RewardedVideoControllerImpl
) : AdsManager.ReadyListener {

    override fun onReady() {
        val adsManager = owner.adsManager
        if (adsManager.status == ADS_STATUS_COMPLETED) {
            owner.requestLoad()
        }
    }
}
