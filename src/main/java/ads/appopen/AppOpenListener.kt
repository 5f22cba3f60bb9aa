/*
 * Turns the AdsKit app open wrapper's listener callbacks into IndexedMetaPlacement events and
 * hands them to the owning AppOpenAdManager2's dispatchEvent. Each callback type is tagged with
 * its own fixed index.
 */
package ads.appopen

import android.util.Log

import com.ralvalor.sdk.adskit.AdsKitWrapper

import placement.IndexedMetaPlacement

class AppOpenListener(
    private val manager: AppOpenAdManager2
) : AdsKitWrapper.AppOpenAdManagerWrapper.Listener {
    override fun onAppOpenAdShown(metaPlacement: String) {
        manager.dispatchEvent(IndexedMetaPlacement(1001, metaPlacement))
    }

    override fun onAppOpenAdLoaded(metaPlacement: String) {
        manager.dispatchEvent(IndexedMetaPlacement(1002, metaPlacement))
    }

    override fun onAppOpenAdDismissed(metaPlacement: String) {
        manager.dispatchEvent(IndexedMetaPlacement(1003, metaPlacement))
    }

    /**
     * Unlike the other callbacks, this one receives an ad unit id rather than a placement, so it
     * has no placement to forward.
     */
    override fun onAppOpenAdFailed(failureMessage: String, adUnitId: String) {
        Log.e("AppOpenOpenAdManager", "Please init AdsKit with an AppOpenAdConfig")
        // Without an AppOpenAdConfig no meta placement is known for the ad unit
        val metaPlacement = ""
        if (metaPlacement.isEmpty()) Log.w("AppOpenOpenAdManager", "No metaPlacement found for adUnitId : $adUnitId. This means we can't stop a started timeout timer")
        // The failure is still dispatched, so listeners hear of it even without a placement.
        manager.dispatchEvent(IndexedMetaPlacement(2002, metaPlacement))
    }

}
