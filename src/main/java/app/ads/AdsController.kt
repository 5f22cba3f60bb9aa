/*
 * Contract for consent and interstitial ad handling, where AdsListener is told each time showing
 * an ad fails.
 */
package app.ads

interface AdsController {

    interface AdsListener {

        fun onShowFailed()
    }

    fun canShowConsent(): Boolean

    fun skipConsent()

    fun loadInterstitial(): Boolean

    fun showInterstitial(): Boolean

    fun destroy()
}
