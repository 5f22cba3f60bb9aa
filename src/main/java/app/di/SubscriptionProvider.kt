package app.di

import app.ads.rewardedvideo.RewardedVideoControllerImpl

/**
 * Rewarded videos through the ads manager; built after the ad kit has started.
 */
object SubscriptionProvider : () -> RewardedVideoControllerImpl {
    override fun invoke(): RewardedVideoControllerImpl =
        RewardedVideoControllerImpl(AppGraph.current.adsManager.value)
}
