/*
 * Returns a do-nothing lifecycle while the view is in edit mode (design-time preview) and
 * otherwise a real presenter built from AppGraph.instance, which must already be set or the !!
 * throws.
 */
package app.reward

import app.di.AppGraph
import com.ralvalor.wallpaper.reward_view.RewardView

/**
 * Creates the [RewardPresenter] & [RewardViewBinder] pair and binds them.
 */
@Suppress("FunctionName")
internal fun RewardPresenterFactory(
    rewardView: RewardView,
) = if (rewardView.isInEditMode) {
    NoOpRewardListener()
} else {
    RewardPresenter(
        listener = RewardViewBinder(
                rewardView = rewardView,
        ),
        rewardManager = AppGraph.instance!!.wallpaperUnlocks.value,
        wallpaperRepository = AppGraph.instance!!.wallpaperRepository.value,
        wallpaperListViewManager = AppGraph.instance!!.wallpaperStack.value,
    )
}
