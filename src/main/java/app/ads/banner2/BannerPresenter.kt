/*
 * Decides what the banner shows from the full-version state and the ads status, and drives a
 * BannerControl. onAttachedToWindow registers both listeners, sets the placement if the status is
 * already 6, and refreshes. onDetachedFromWindow unregisters the same listeners, so attach and
 * detach calls must come in pairs. Either listener leads back to refresh.
 */
package app.ads.banner2

import dorsatia.AdsManager
import android.app.Activity
import store.StoreManager
import fullversion.FullVersionManager

class BannerPresenter(
    view: BannerViewAdapter,
    val adsManager: AdsManager,
    val fullVersionManager: FullVersionManager,
    private val storeManager: StoreManager
) : BannerLifecycle {

    val view: BannerControl = view

    override fun onActivityAttached(activity: Activity) {
        // Shows the store's fallback placement each time an activity attaches, whatever the ads
        // status is.
        storeManager.show(activity, StoreManager.Placement.TAB_BANNER_FALLBACK)
    }

    /**
     * The listeners are held as fields so that the same instances are later passed to
     * removeListener.
     */
    private val adsListener = AdsUpdateListener(this)

    private val fullVersionListener = FullVersionChangeListener(this)

    fun refresh() {
        // Once the full version is unlocked, the whole view hides even if ads are ready.
        view.setViewVisible(!fullVersionManager.isFullVersionUnlocked())
        // The banner is only shown while the ads manager reports status 6
        view.setBannerShown(!fullVersionManager.isFullVersionUnlocked() && adsManager.status == 6)
    }

    override fun onAttachedToWindow() {
        adsManager.addListener(adsListener)
        fullVersionManager.addListener(fullVersionListener)
        if(adsManager.status == 6) {
            view.setPlacement(androidx.concurrent.futures.a_2.a(1))
        }
        refresh()
    }

    override fun onDetachedFromWindow() {
        adsManager.removeListener(adsListener)
        fullVersionManager.removeListener(fullVersionListener)
    }
}
