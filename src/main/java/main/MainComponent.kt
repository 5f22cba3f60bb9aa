/*
 * Holds the app-wide managers used by the main activity and starts them in a fixed order in
 * initialize. Remote config, A/B tests and the interstitial controller start first. Next, the
 * launch InitializerGroup gets a status listener and six initializers before it is started. Then
 * the remaining managers start, and the tab, lifecycle, back press and onboarding listeners are
 * registered. Each listener receives this component and reaches the managers it needs through its
 * properties, so the component is the state they share.
 */
package main

import abtest2.AbTestVariantProvider
import dorsatia.DorsaTiaTask
import dorsatia.AdsManager
import app.analytics.WallpaperEventTracker
import app.startup.StartupController as AudioBackgroundControlManager
import app.backpress.BackPressHandler
import battery.watcher.BatteryConnectionWatcher as BatteryWatcherActivityManager
import drabevan.ValmeVelInitializer as BatteryWatcherInitializer
import drabevan.ValmeVelRepository
import valmevel.ValmeVelInitializer as BatteryWatcherServiceManager
import app.pagestate.PageSelectionState
import app.hometab.HomeTabState
import app.wiring.ScreenSyncInitializer
import fatrepository.WallpapersFatRepository
import fatrepository.WallpapersFatRepositoryInitializer
import firstrun.FirstResumeTracker as FirstSessionForegroundManager
import app.wallpapers.WallpaperNameProvider
import unity.UnitySpawnStoreImpl as UnityInfiniteSpawnEnableManager
import app.ads.PromptController
import app.initialization.InitializerGroup
import app.activity.ActivityHolder
import app.localpush.LocalPushScheduleManager
import app.navigation.PageNavigator
import app.init.NotificationPermissionInitializer as NotificationPermissionManager
import app.onboarding.feature.OnBoardingFeature
import app.video.VideoManager as WallpapersViewOurSelectionRowVideoManager
import app.remoteconfig.RemoteConfig
import wallpaper4.WallpaperUnlocks
import app.ringtones2.RingtoneRepository
import app.ringtones2.RingtoneStartup
import app.session2.FirstSessionClock
import splashstore.SplashStoreController
import app.zendatra.ZendaTraSettings
import app.valnelia.UnityWallpaperManager
import feedback3.FeedbackManager
import app.vibration.VibrationSettings
import app.video.VideoViewManager
import data.wallpaper.WallpaperPresenter
import data.wallpaper.WallpaperRepository
import wallpaper.list.WallpaperStack
import app.wallpaper.selection.WallpaperSelection

/**
 * Main component communicating with MainActivity.
 */
internal class MainComponent(
    val abTestManager: AbTestVariantProvider,
    val adsManager: AdsManager,
    val adsInterstitialManager: PromptController,
    val applicationLaunchLoadingManager: InitializerGroup,
    val audioBackgroundControlManager: AudioBackgroundControlManager,
    val valmeVelActivityManager: BatteryWatcherActivityManager,
    val valmeVelRepository: ValmeVelRepository,
    val valmeVelServiceManager: BatteryWatcherServiceManager,
    val valmeVelViewSelectedManager: PageSelectionState,
    val eventManager: WallpaperEventTracker,
    val firstSessionForegroundManager: FirstSessionForegroundManager,
    val firstSessionJvmManager: FirstSessionClock,
    val homeTabRepository: WallpaperNameProvider,
    val localPushNotificationManager: LocalPushScheduleManager,
    val mainActivityBackManager: BackPressHandler,
    val mainActivityDisplayedContentManager: HomeTabState,
    val mainActivityLifecycleManager: ActivityHolder,
    val mainActivityPageCurrentManager: PageNavigator,
    val mainActivityUnityViewManager: UnityWallpaperManager,
    val mainActivityVideoViewManager: VideoViewManager,
    val mwmKitsSolleVikInitializer: ScreenSyncInitializer,
    val notificationPermissionManager: NotificationPermissionManager,
    val onBoardingManager: OnBoardingFeature,
    val remoteConfig: RemoteConfig,
    val rewardManager: WallpaperUnlocks,
    val ringtoneRepository: RingtoneRepository,
    val splashStoreStrategyManager: SplashStoreController,
    val unityInfiniteSpawnEnableManager: UnityInfiniteSpawnEnableManager,
    val zendaTraEnableManager: ZendaTraSettings,
    val userfeedbackManager: FeedbackManager,
    val vibrationManager: VibrationSettings,
    val wallpaperListViewManager: WallpaperStack,
    val wallpaperRepository: WallpaperRepository,
    val wallpapersFatRepository: WallpapersFatRepository,
    val wallpaperServiceManager: WallpaperSelection,
    val wallpapersViewOurSelectionRowVideoManager: WallpapersViewOurSelectionRowVideoManager
) : Initializable {

    override fun initialize() {

        // These three start before the launch group, so they are already started when its
        // initializers are added and run.
        remoteConfig.initialize()
        abTestManager.initialize()
        adsInterstitialManager.initialize()

        // app launch

        val wallpaperStatusListener = WallpaperStatusListener(this)

        val applicationLaunchLoadingManager = applicationLaunchLoadingManager
        // The status listener is attached before the group is started, so it can hear status
        // changes that starting the group causes.
        applicationLaunchLoadingManager.addListener(wallpaperStatusListener)
        // Each initializer wraps a repository, the screen sync initializer or the ads manager, and
        // all are registered before the group is started.
        applicationLaunchLoadingManager.addInitializer(mwmKitsSolleVikInitializer)
        applicationLaunchLoadingManager.addInitializer(RingtoneStartup(ringtoneRepository))
        applicationLaunchLoadingManager.addInitializer(WallpapersFatRepositoryInitializer(wallpapersFatRepository))
        applicationLaunchLoadingManager.addInitializer(WallpaperPresenter(wallpaperRepository))
        applicationLaunchLoadingManager.addInitializer(BatteryWatcherInitializer(valmeVelRepository))
        applicationLaunchLoadingManager.addInitializer(DorsaTiaTask(adsManager))
        // Started only after its listener and all initializers are in place.
        applicationLaunchLoadingManager.initialize()

        // others

        audioBackgroundControlManager.initialize()
        valmeVelActivityManager.initialize()
        valmeVelServiceManager.initialize()
        valmeVelViewSelectedManager.initialize()
        eventManager.initialize()
        firstSessionForegroundManager.initialize()
        firstSessionJvmManager.initialize()

        // Each listener takes this component so it can read any manager it needs when its callback
        // fires.
        val contentChangeListener = ContentChangeListener(this)
        // From here on, every home tab change updates the video and Unity views.
        mainActivityDisplayedContentManager.addListener(contentChangeListener)

        val lifecycleListener = LifecycleListener(this)
        // Lets the Unity wallpaper type be saved on detach and restored on the next armed attach.
        mainActivityLifecycleManager.addListener(lifecycleListener)

        val backPressListener = MainBackPressListener(this)
        // Gives the main screen's back handling to MainBackPressListener.
        mainActivityBackManager.addListener(backPressListener)

        notificationPermissionManager.initialize()

        val onBoardingListener = OnBoardingListener(this)
        // On onboarding completion, the first home wallpaper is shown and infinite spawn is turned
        // off.
        onBoardingManager.addListener(onBoardingListener)
        rewardManager.initialize()
        splashStoreStrategyManager.initialize()
        // Started after OnBoardingListener is registered; that listener and
        // WallpaperStatusListener both toggle this manager's enabled flag.
        unityInfiniteSpawnEnableManager.initialize()
        zendaTraEnableManager.initialize()
        userfeedbackManager.initialize()
        vibrationManager.initialize()

        wallpapersViewOurSelectionRowVideoManager.initialize()

        localPushNotificationManager.initialize()
    }
}
