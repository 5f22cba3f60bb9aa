/*
 * Reloads the owner's interstitial once the ads manager reports ready, but only when its status
 * equals 6.
 */
package app.ads

import dorsatia.AdsManager

class AdsConsentListener(private val owner: InterstitialAdsController) : AdsManager.ReadyListener {

    override fun onReady() {
        if (owner.adsManager.status == 6) {
            owner.loadInterstitial()
        }
    }
}
