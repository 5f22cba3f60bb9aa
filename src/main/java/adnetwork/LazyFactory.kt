package adnetwork

/**
 * The Amazon slot ids, set once by AdsManagerImpl when it registers with Amazon, read by the pre-bid
 * requests (AdsNetworkInterceptorImpl).
 */
object LazyFactory {
    @JvmStatic
    var initialized: Boolean = false

    @JvmStatic
    var bannerSlotId: String? = null

    @JvmStatic
    var interstitialSlotId: String? = null

    @JvmStatic
    var rewardedVideoSlotId: String? = null
}
