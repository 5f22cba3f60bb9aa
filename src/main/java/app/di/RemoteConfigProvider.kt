package app.di

import rewardstate.RewardStateManager

/**
 * The reward modal's state (none, or why the last rewarded video failed), shared by the modal
 * and its failure view.
 */
object RemoteConfigProvider : () -> RewardStateManager {
    override fun invoke(): RewardStateManager = RewardStateManager()
}
