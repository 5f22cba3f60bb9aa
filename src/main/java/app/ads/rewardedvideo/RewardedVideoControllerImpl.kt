package app.ads.rewardedvideo

import dorsatia.AdsManager
import android.support.v4.media.e_2
import com.ralvalor.sdk.adskit.AdsKit
import app.tabs.state.RewardAdListener
import app.tabs.state.TabSelector

// Status of the ads manager once rewarded videos can be loaded and shown.
internal const val ADS_STATUS_COMPLETED = 6

/**
 * Registers its event handler and ready listener in init. Each instance adds one more of each, and
 * none is removed here.
 */
class RewardedVideoControllerImpl(val adsManager: AdsManager) : RewardedVideoController {

    /**
     * This is set by show and cleared by the event handler. While it is null, ad events are
     * dropped.
     */
    var pendingCallback: TabSelector.Selection? = null
    val listeners = mutableListOf<RewardedVideoController.RewardedVideoCallback>()

    init {
        // Load a rewarded video as soon as the ads manager is ready.
        val readyListener = ShowWhenLoadedListener(this)
        AdsKit.addRewardedVideoListener(RewardedVideoEventHandler(this))
        adsManager.addListener(readyListener)
    }

    override fun requestLoad(): Boolean {
        val status = adsManager.status
        // Only the completed status allows a load. Any other status returns false and requests
        // nothing.
        val couldLoad = status == ADS_STATUS_COMPLETED
        if (couldLoad) {
            val placement = e_2.a(1)
            AdsKit.loadRewardedVideo(placement)
        }
        return couldLoad
    }

    override fun addListener(listener: RewardAdListener) {
        // Repeated registration is ignored, so a listener hears each event only once.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Statuses 1 to 5 are returned unchanged and show no video. Every other status, not only 6,
     * shows the video and returns 6.
     */
    override fun show(selection: TabSelector.Selection): Int {
        // A status that cannot show an ad is reported as the result of the same rank.
        return when (adsManager.status) {
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> {
                // This must be set before showing, because the event handler drops any event that
                // finds no pending selection.
                pendingCallback = selection
                val rewardPlacementName = e_2.a(1)
                AdsKit.showRewardedVideo(rewardPlacementName)
                6
            }
        }
    }
}
