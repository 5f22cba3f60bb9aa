/*
 * Handles rewarded video results for TabSelectorImpl. A completed reward bumps the counter, may
 * start the cooldown, and then applies the pending selection. A dismissed video records a
 * timed-out reward state instead.
 */
package app.tabs.state

import app.ads.rewardedvideo.RewardedVideoController
import rewardstate.RewardStateHolder

class RewardAdListener(val selector: TabSelectorImpl) : RewardedVideoController.RewardedVideoCallback {

    override fun onVideoRewarded(selection: TabSelector.Selection) {
        val tabSelector = selector
        // Example: a counter at 2 becomes 3 here. The check below then resets it to 0 and stamps
        // now, and getRemainingCooldownMs counts down from that stamp.
        tabSelector.rewardCounter.incrementCounter()
        val counter = tabSelector.rewardCounter
        // The third successful reward restarts the counter and starts the cooldown
        if (counter.getCounter() == 3) {
            counter.resetCounter()
            counter.setTimestampMs(tabSelector.timeManager.now())
        }
        // Only wallpaper and ringtone selections are applied. Any other Selection passes through
        // with just the counter updated.
        if (selection is TabSelector.WallpaperSelection) {
            val wallpaperId = selection.wallpaperId
            tabSelector.wallpaperServiceManager.selectWallpaper(wallpaperId)
        } else if (selection is TabSelector.RingtoneSelection) {
            for (ringtoneListener in tabSelector.ringtoneDelegates) {
                ringtoneListener.onRingtoneSelected(selection.ringtoneId)
            }
        }
    }

    override fun onVideoDismissed(selection: TabSelector.Selection) {
        // On dismissal the selection is not applied and the counter is unchanged.
        selector.drariLinFailManager.setState(RewardStateHolder.RewardState.ERROR_REWARD_AD_TIMED_OUT)
    }
}
