package ads.appopen

import placement.AdEventListener
import placement.MetaPlacement

/**
 * AdsKit's app-open ad manager; the one implementation is AppOpenAdManager2.
 */
interface AppOpenAdManager {
    fun addListener(listener: AdEventListener)
    fun removeListener(listener: AdEventListener)
    fun isAppOpenAdReady(placement: String)
    fun loadAppOpenAd(placement: String)
    fun showAppOpenAd(placement: String)
    fun dispatchEvent(event: MetaPlacement)
}
