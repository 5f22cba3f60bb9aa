/*
 * Bridges the AdsKit app open wrapper to placement-level AdEventListener objects. On construction
 * it registers an AppOpenListener on the wrapper, which turns each wrapper callback into a
 * dispatchEvent call here. dispatchEvent then calls onEvent on each registered listener in
 * insertion order.
 */
package ads.appopen

import android.util.Log

import com.ralvalor.sdk.adskit.AdsKitWrapper

import placement.AdEventListener
import placement.MetaPlacement

class AppOpenAdManager2(
    private val appOpenAdManagerWrapper: AdsKitWrapper.AppOpenAdManagerWrapper
) : AppOpenAdManager {
    private val listeners: MutableList<AdEventListener> = mutableListOf()

    init {
        // Registration happens once per instance, so every wrapper event reaches this manager
        // through that one listener.
        appOpenAdManagerWrapper.addListener(AppOpenListener(this))
    }

    override fun addListener(listener: AdEventListener) {
        // A listener that is already registered is skipped, so it is notified at most once per
        // event.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun removeListener(listener: AdEventListener) {
        listeners.remove(listener)
    }

    override fun isAppOpenAdReady(placement: String) {
        Log.e("AppOpenOpenAdManager", "Please init AdsKit with an AppOpenAdConfig")
    }

    override fun loadAppOpenAd(placement: String) {
        Log.e("AppOpenOpenAdManager", "Please init AdsKit with an AppOpenAdConfig")
    }

    override fun showAppOpenAd(placement: String) {
        Log.e("AppOpenOpenAdManager", "Please init AdsKit with an AppOpenAdConfig")
    }

    override fun dispatchEvent(event: MetaPlacement) {
        listeners.forEach { listener ->
            listener.onEvent()
        }
    }
}
