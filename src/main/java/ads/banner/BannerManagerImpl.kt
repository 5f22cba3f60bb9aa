/*
 * Resolves placements to ad unit ids through the optional banner config, passes view creation and
 * slot height straight to the mediation wrapper, and broadcasts banner events to a listener list
 * that it owns. resolveAdUnitId throws IllegalStateException in two cases: no config was given, or
 * the placement is not a key of metaPlacements.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import com.ralvalor.sdk.adskit.AdsKitWrapper
import com.ralvalor.sdk.adskit.banner.BannerEvent
import com.ralvalor.sdk.adskit.banner.BannerListener
import placements.BannerConfig

/**
 * AdsKit's banner manager: resolves a meta placement to its ad unit through the banner config, has the
 * mediation's wrapper build the banner views, and reports banner events to the listeners.
 */
internal class BannerManagerImpl(
    private val bannerConfig: BannerConfig?,
    private val wrapper: AdsKitWrapper.BannerManagerWrapper,
) : BannerSdk {
    private val listeners = ArrayList<BannerListener>()

    override fun resolveAdUnitId(placement: String): String {
        val config = bannerConfig ?: throw IllegalStateException("No banner config. Are you sure AdsKit is initialized with BannerConfig?")
        return config.metaPlacements[placement]
            ?: throw IllegalStateException("Current metaPlacement is not defined in ad config file:$placement")
    }

    override fun addListener(listener: BannerListener) {
        // The contains check makes adding the same listener a second time do nothing, so each
        // listener receives an event once per trackEvent call.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: BannerListener) {
        // Removing a listener that was never added leaves the list unchanged.
        listeners.remove(listener)
    }

    override fun createBannerContainerView(context: Context, placement: String, adUnitId: String, gravity: Int): BannerAd =
        wrapper.createBannerContainerView(context, placement, adUnitId, gravity)

    override fun getBannerSlotHeight(activity: Activity): Int = wrapper.getBannerHeightPx(activity)

    override fun trackEvent(event: BannerEvent) {
        listeners.forEach { it.onBannerEventReceived(event) }
    }
}
