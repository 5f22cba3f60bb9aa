/*
 * On an interstitial event with status 1002, asks the owner for a fresh load and then tells every
 * registered AdsListener that showing failed.
 */
package app.ads

import com.ralvalor.sdk.adskit.interstitial.InterstitialEvent
import com.ralvalor.sdk.adskit.interstitial.InterstitialListener

class InterstitialEventListener(private val owner: InterstitialAdsController) : InterstitialListener {

    override fun onInterstitialEventReceived(event: InterstitialEvent) {
        if (event.status == 1002) {
            owner.loadInterstitial()
            owner.listeners.forEach(AdsController.AdsListener::onShowFailed)
        }
    }
}
