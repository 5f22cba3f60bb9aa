/*
 * Passes rewarded-video events from the ad SDK to the controller. Status 1000 asks it to load
 * another video. Statuses 1001 and 1002 tell every registered callback that the pending selection
 * was dismissed or rewarded, then clear that selection.
 */
package app.ads.rewardedvideo

import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoEvent
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoListener

internal class RewardedVideoEventHandler(
    private val owner: RewardedVideoControllerImpl
) : RewardedVideoListener {

    override fun onRewardedVideoEventReceived(event: RewardedVideoEvent) {
        // Events that arrive while no selection is pending are dropped, including status 1000.
        val pendingCallback = owner.pendingCallback ?: return
        val listeners = owner.listeners
        when (event.status) {
            1000 -> owner.requestLoad()
            1001 -> {
                listeners.forEach {
                    it.onVideoDismissed(pendingCallback)
                }
                owner.pendingCallback = null
            }
            1002 -> {
                listeners.forEach {
                    it.onVideoRewarded(pendingCallback)
                }
                owner.pendingCallback = null
            }
            else -> Unit
        }
    }
}
