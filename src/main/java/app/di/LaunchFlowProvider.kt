package app.di

import app.launch.LaunchFlowImpl

/**
 * Mixes Services entries with lazy AppGraph values; initializer group and cache directory initialize
 * on first access.
 */
object LaunchFlowProvider : () -> LaunchFlowImpl {
    override fun invoke(): LaunchFlowImpl = LaunchFlowImpl(
        AppGraph.Services.adsManager,
        AppGraph.current.initializerGroup.value,
        AppGraph.Services.fullVersionManager,
        AppGraph.Services.activityHolder,
        AppGraph.Services.onBoardingFeature,
        AppGraph.current.cacheDir.value,
    )
}
