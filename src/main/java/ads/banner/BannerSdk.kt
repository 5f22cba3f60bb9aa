/*
 * Declares what a banner provider offers callers: ad unit lookup by placement, listener
 * registration, creation of a loadable BannerAd container, slot height for an activity and event
 * tracking.
 */
package ads.banner

import android.app.Activity
import android.content.Context
import com.ralvalor.sdk.adskit.banner.BannerEvent
import com.ralvalor.sdk.adskit.banner.BannerListener

internal interface BannerSdk {
    fun resolveAdUnitId(placement: String): String
    fun addListener(listener: BannerListener)
    fun removeListener(listener: BannerListener)
    fun createBannerContainerView(context: Context, placement: String, adUnitId: String, gravity: Int): BannerAd
    fun getBannerSlotHeight(activity: Activity): Int
    fun trackEvent(event: BannerEvent)
}
