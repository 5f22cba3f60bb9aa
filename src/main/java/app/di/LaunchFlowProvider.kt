package app.di

import app.launch.LaunchFlowImpl

/**
 * Mixes Services entries with lazy AppGraph values; cache store and cache directory initialize on
 * first access.
 */
object LaunchFlowProvider : () -> LaunchFlowImpl {
    override fun invoke(): LaunchFlowImpl = LaunchFlowImpl(
        AppGraph.Services.catalog,
        AppGraph.current.cacheStore.value,
        AppGraph.Services.parallaxStore,
        AppGraph.Services.sessionStore,
        AppGraph.Services.onBoardingRepository,
        AppGraph.current.cacheDir.value,
    )
}
