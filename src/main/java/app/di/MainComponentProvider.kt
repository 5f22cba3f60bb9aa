/*
 * Builds a MainComponent by pairing each constructor parameter with a graph value. Most arguments
 * are the .value of AppGraph properties. StartupControllerProvider,
 * BatteryConnectionWatcherProvider and ValmeVelControllerProvider are called directly instead, and
 * a new ScreenSyncInitializer is created on every invoke. AppComponents.instance!! throws
 * NullPointerException if AppComponents has not been set, so it must be set before this runs.
 */
package app.di

import app.wiring.AppComponents
import app.wiring.ScreenSyncInitializer
import main.MainComponent

/**
 * The main component over the graph's shared managers; the start initializes it once.
 */
internal object MainComponentProvider : () -> MainComponent {
    /**
     * with evaluates AppGraph.current once, so every argument below comes from that same graph
     * object.
     */
    override fun invoke(): MainComponent = with(AppGraph.current) {
        // Named arguments need not follow the constructor's parameter order, but Kotlin evaluates
        // them top to bottom, so abTestVariantProvider is read first. Parameter names often differ
        // from the graph properties they receive; for example, adsInterstitialManager gets
        // promptController. Match them by the pairs written here, not by name.
        MainComponent(
            abTestManager = abTestVariantProvider.value,
            adsManager = adsManager.value,
            adsInterstitialManager = promptController.value,
            applicationLaunchLoadingManager = initializerGroup.value,
            audioBackgroundControlManager = StartupControllerProvider(),
            valmeVelActivityManager = BatteryConnectionWatcherProvider(),
            valmeVelRepository = valmeVelRepository.value,
            valmeVelServiceManager = ValmeVelControllerProvider(),
            valmeVelViewSelectedManager = pageSelectionState.value,
            eventManager = wallpaperEventTracker.value,
            firstSessionForegroundManager = firstSessionManager.value,
            firstSessionJvmManager = firstSessionClock.value,
            homeTabRepository = wallpaperNameRepositoryProvider.value,
            localPushNotificationManager = localPushScheduleManager.value,
            mainActivityBackManager = backPressHandler.value,
            mainActivityDisplayedContentManager = homeTabState.value,
            mainActivityLifecycleManager = activityHolder.value,
            mainActivityPageCurrentManager = pageNavigator.value,
            mainActivityUnityViewManager = unityWallpaperManager.value,
            mainActivityVideoViewManager = videoViewManager.value,
            mwmKitsSolleVikInitializer = ScreenSyncInitializer(AppComponents.instance!!.eventModule),
            notificationPermissionManager = notificationPermissionInitializer.value,
            onBoardingManager = onBoardingFeature.value,
            remoteConfig = remoteConfig.value,
            rewardManager = wallpaperUnlocks.value,
            ringtoneRepository = ringtoneRepository.value,
            splashStoreStrategyManager = splashStoreController.value,
            unityInfiniteSpawnEnableManager = unitySpawnStore.value,
            zendaTraEnableManager = touchPrefs.value,
            userfeedbackManager = feedbackManager.value,
            vibrationManager = vibrationSettings.value,
            wallpaperListViewManager = wallpaperStack.value,
            wallpaperRepository = wallpaperRepository.value,
            wallpapersFatRepository = wallpapersFatRepository.value,
            wallpaperServiceManager = wallpaperSelection.value,
            wallpapersViewOurSelectionRowVideoManager = videoManager.value,
        )
    }
}
