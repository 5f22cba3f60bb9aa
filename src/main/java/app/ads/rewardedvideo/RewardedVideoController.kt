/*
 * Contract for loading and showing rewarded videos for a tab selection, with callbacks that report
 * whether the reward was earned or the video was dismissed.
 */
package app.ads.rewardedvideo

import app.tabs.state.RewardAdListener
import app.tabs.state.TabSelector

interface RewardedVideoController {
    fun requestLoad(): Boolean
    fun addListener(listener: RewardAdListener)
    fun show(selection: TabSelector.Selection): Int

    interface RewardedVideoCallback {
        fun onVideoRewarded(selection: TabSelector.Selection)
        fun onVideoDismissed(selection: TabSelector.Selection)
    }
}
