package app.di

import android.content.Context
import app.tabs.state.PrefsRewardCounter
import app.tabs.state.TabSelectorImpl

/**
 * The selection that waits for a rewarded video; the reward count and cooldown start are kept in
 * the private "drarilin_manager" file.
 */
object BillingProvider : () -> TabSelectorImpl {
    override fun invoke(): TabSelectorImpl = TabSelectorImpl(
        AppGraph.current.rewardStateManager.value,
        PrefsRewardCounter(
            AppGraph.current.context.getSharedPreferences("drarilin_manager", Context.MODE_PRIVATE),
        ),
        AppGraph.current.rewardedVideoController.value,
        AppGraph.current.valmeVelRepository.value,
        AppGraph.current.devModeStore.value,
        AppGraph.current.clock.value,
        AppGraph.current.wallpaperRepository.value,
        AppGraph.current.wallpaperSelection.value,
    )
}
