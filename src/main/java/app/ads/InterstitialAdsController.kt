/*
 * Passes consent and interstitial calls to AdsKit only when the ads manager is in the right
 * status: consent calls need status 3, and loading or showing needs status 6. Construction tries a
 * first load and registers AdsConsentListener and InterstitialEventListener, which both retry the
 * load later. destroy unregisters both and empties listeners, so it should be the last call.
 */
package app.ads

import dorsatia.AdsManager
import android.app.Activity
import com.ralvalor.sdk.adskit.AdsKit
import com.ralvalor.wallpaper.main_activity.MainActivity

class InterstitialAdsController(activity: MainActivity, val adsManager: AdsManager) :
    AdsController {

    private val activity: Activity = activity

    private val placement = "GRAV_android_full_screen"

    /**
     * Gets onShowFailed when showInterstitial returns false or when the event listener sees status
     * 1002; destroy clears it.
     */
    val listeners = ArrayList<AdsController.AdsListener>()

    /**
     * The [AdsManager] listener of [AdsController].
     */
    private val pageListener = AdsConsentListener(this)

    /**
     * The [InterstitialListener] of [AdsController].
     */
    private val eventListener = InterstitialEventListener(this)

    /**
     * This first load returns false unless the status is already 6, and the ready listener covers
     * readiness that comes later.
     */
    init {
        loadInterstitial()
        adsManager.addListener(pageListener)
        AdsKit.addInterstitialListener(eventListener)
    }

    override fun canShowConsent(): Boolean {
        if (adsManager.status != 3) {
            return false
        }

        return AdsKit.showConsentActivity(activity)
    }

    override fun skipConsent() {
        if (adsManager.status != 3) {
            return
        }

        AdsKit.skipConsentCheckStep()
    }

    override fun loadInterstitial(): Boolean {
        if (adsManager.status != 6) {
            return false
        }

        return AdsKit.loadInterstitial(activity, placement)
    }

    override fun showInterstitial(): Boolean {
        if (adsManager.status != 6) {
            return false
        }

        val result = AdsKit.showInterstitial(activity, placement)
        if (!result) {
            listeners.forEach(AdsController.AdsListener::onShowFailed)
        }
        return result
    }

    override fun destroy() {
        adsManager.removeListener(pageListener)
        AdsKit.removeInterstitialListener(eventListener)

        listeners.clear()
    }
}
