/*
 * Keeps the current selection and notifies every selection listener on each set or clear.
 * Wallpaper and ValmeVel ids are checked against their repositories first. At construction it
 * registers a RewardAdListener with the rewarded video controller. That listener finishes a
 * rewarded selection using this object's public fields: the counter, clock, wallpaper service,
 * ringtone delegates and reward state holder. The cooldown is measured from the timestamp the
 * counter stores.
 */
package app.tabs.state

import app.ads.rewardedvideo.RewardedVideoController
import app.wallpaper.selection.WallpaperSelection as WallpaperServiceManager
import drabevan.ValmeVelRepository
import data.wallpaper.WallpaperRepository
import devmode.DevModeStore
import app.clock.Clock
import app.tabs.state.TabSelector.*
import rewardstate.RewardStateHolder
import java.util.concurrent.TimeUnit
import app.tabs.state.TabSelector.*

class TabSelectorImpl(
        val drariLinFailManager: RewardStateHolder,
        rewardCounter: PrefsRewardCounter,
        adsRewardManager: RewardedVideoController,
        val batteryWallpaperRepository: ValmeVelRepository,
        val developerModeManager: DevModeStore,
        val timeManager: Clock,
        val wallpaperRepository: WallpaperRepository,
        val wallpaperServiceManager: WallpaperServiceManager
) : TabSelector {
    // Exposed as the interface because RewardAdListener reads and updates it.
    val rewardCounter: RewardCounter = rewardCounter
    // Null means nothing is selected. Only clearSelection sets it back to null.
    private var selection: Selection? = null
    private val selectionListeners: MutableList<SelectionListener> = arrayListOf()
    val ringtoneDelegates: MutableList<TabSelector.RingtoneListener> = arrayListOf()

    init {
        // The listener holds this instance, so each reward updates this selector's counter and
        // delegates.
        adsRewardManager.addListener(RewardAdListener(this))
    }

    override fun removeRingtoneDelegate(delegate: TabSelector.RingtoneListener) {
        ringtoneDelegates.remove(delegate)
    }

    override fun removeListener(listener: SelectionListener) {
        selectionListeners.remove(listener)
    }

    override fun selectValmeVel(valmeVelId: String) {
        // Throws before any state change, so an unknown id keeps the old selection and notifies no
        // one.
        if (!batteryWallpaperRepository.hasWatcher(valmeVelId)) {
            throw IllegalStateException("Battery watcher id is not an id of battery watcher: $valmeVelId")
        }
        selection = ValmeVelSelection(valmeVelId)
        // The list is iterated directly, so a listener must not add or remove listeners inside
        // onChanged, or ConcurrentModificationException is thrown. Listeners are told even when
        // the same selection is set again.
        for (listener in selectionListeners) {
            listener.onChanged()
        }
    }

    override fun addRingtoneDelegate(delegate: TabSelector.RingtoneListener) {
        val delegates = ringtoneDelegates
        // Duplicate adds are ignored, so each delegate is called once per reward.
        if (delegates.contains(delegate)) {
            return
        }
        delegates.add(delegate)
    }

    override fun selectRingtone(ringtoneId: String) {
        selection = RingtoneSelection(ringtoneId)
        for (listener in selectionListeners) {
            listener.onChanged()
        }
    }

    override fun resetRewards() {
        // Resetting sets the count to 0 and also restarts the cooldown from now.
        if (!developerModeManager.isDev()) {
            throw IllegalStateException("Must be developer")
        }
        val counter = rewardCounter
        counter.resetCounter()
        counter.setTimestampMs(timeManager.now())
    }

    override fun getSelection(): Selection? {
        return selection
    }

    override fun clearSelection() {
        selection = null
        for (listener in selectionListeners) {
            listener.onChanged()
        }
    }

    override fun addListener(listener: SelectionListener) {
        val listeners = selectionListeners
        // Duplicate adds are ignored, so each listener gets one onChanged per change.
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    override fun selectWallpaper(wallpaperId: String, tab: Tab) {
        // Throws before any state change, so an unknown id keeps the old selection.
        if (!wallpaperRepository.hasWallpaper(wallpaperId)) {
            throw IllegalStateException("Wallpaper id is not an id of wallpaper: $wallpaperId")
        }
        selection = WallpaperSelection(wallpaperId, tab)
        for (listener in selectionListeners) {
            listener.onChanged()
        }
    }

    // Example: with a timestamp of 1,000,000 and now at 2,200,000, elapsed is 1,200,000 ms (20
    // minutes), so 600,000 ms remain. At exactly 30 minutes the result is 0, and past 30 minutes
    // it is also 0. A stored timestamp of 0 gives 0. If now is earlier than the timestamp, elapsed
    // is negative and the result exceeds 30 minutes.
    override fun getRemainingCooldownMs(): Long {
        val lockTimestampMs = rewardCounter.getTimestampMs()
        val elapsedMs = timeManager.now() - lockTimestampMs
        val cooldownMs = COOLDOWN_MS
        if (elapsedMs > cooldownMs) {
            return 0L
        }
        return cooldownMs - elapsedMs
    }

    companion object {
        /**
         * 30 minutes, which is 1,800,000 ms.
         */
        private val COOLDOWN_MS = TimeUnit.MINUTES.toMillis(30L)
    }
}
