/*
 * Declares the callbacks for four ad lifecycle moments (revenue paid, load failure, impression,
 * load), each tagged with one of five ad formats.
 */
package norrerio.events

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax

interface NorreRioEventListener {

    fun onAdRevenuePaid(adFormat: AdFormat2, adUnitId: String?, maxAd: MaxAd, impressionData: ILRDEventImpressionDataMediationMax)

    fun onAdFailedToLoad(adFormat: AdFormat2, adUnitId: String, error: MaxError)

    fun onAdImpression(adFormat: AdFormat2, adUnitId: String, maxAd: MaxAd)

    fun onAdLoaded(adFormat: AdFormat2, adUnitId: String, maxAd: MaxAd)

    /**
     * The reporter turns each of these five values into its own wire string.
     */
    enum class AdFormat2 { APP_OPEN, BANNER, INTERSTITIAL, REWARDED, NATIVE }

}
