/*
 * Builds the application's service graph as a set of Lazy properties. Each is made either from a
 * provider object that is itself a () -> T factory or from an inline builder, so no service is
 * built until something reads its value. The companion holds one graph in current, and the
 * Services object reads that graph and forces the matching Lazy, so code outside the graph can get
 * built services by name. Inline builders reach their dependencies through current or Services
 * rather than this. So current must be assigned before any builder runs, and forcing one service
 * forces each service it reads in turn. Several builders also dereference AppComponents.instance
 * or ServiceContainer.instance with !!, so those must be set before such a Lazy is forced.
 */
package app.di

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import app.ads.PromptController
import app.ads.ReviewPromptManager
import app.activity.ActivityHolder
import app.analytics.AnalyticsEventTracker
import app.analytics.AnalyticsTracker
import app.analytics.CompositeTrackingListener
import app.analytics.WallpaperEventTracker
import app.assets.text.AssetTextReader
import app.backpress.BackPressHandler
import app.callback.StringFlagListener
import dorsatia.AdsManager
import app.wiring.AppComponents
import app.di3.ServiceContainer
import wallpaper.recents.PrefsRecentWallpapers
import app.hometab.HomeTabState
import app.init.NotificationPermissionInitializer
import app.lazy.LazyFactory
import app.localpush.LocalPushScheduleManager
import app.navigation.PageNavigator
import store.StoreManager
import app.onboarding.feature.DefaultOnBoardingFeature
import app.onboarding.feature.OnBoardingFeature
import app.parallax.ParallaxComponents
import app.parallax2.MainThreadPoster
import app.parallax2.ParallaxMetadataReader
import app.parallax2.ParallaxRepositoryImpl
import app.resources.ResourceBooleanChecker
import sensors.RotationSensorSource
import sensors.RotationVectorSource
import app.strings.LocalizedStrings
import strings.ResourceStringProvider as LocalizedStringsImpl
import app.theme.ThemeColorProvider
import app.theme.selection.ThemeResourcesProvider
import app.toast.ToastPresenter
import app.zendatra.SharedPreferencesTouchSettings
import app.version.VersionProvider
import app.wallpaper.selection.WallpaperSelection
import app.tabs.state.TabSelector
import drabevan.ValmeVelRepository
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import data.wallpaper.WallpaperRepository
import feedback3.FeedbackManager
import firstrun.FirstResumeTracker
import fullversion.FullVersionManager
import observable.bools.BoolObservable
import wallpaper.list.WallpaperStack
import java.io.File

/**
 * A provider object is its own factory; the graph's lazies take it as such.
 */
private val <T> (() -> T).instance: () -> T
    get() = this

// Самый верхний граф приложения: компоновка компонентов в сервисы.
class AppGraph(val context: Context) {

    /**
     * The graph sits in a static so that Services and the builders can reach it without a
     * reference being passed around, and it must be assigned before any Lazy below is forced.
     */
    companion object {
        /**
         * The static holds a graph that holds a Context, which this lint check flags. The
         * annotation only silences the warning, so whatever context is passed in stays reachable
         * for as long as current refers to this graph.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var current: AppGraph

        /**
         * This is a nullable view of current: it returns null while current is unset, where a
         * direct read would throw UninitializedPropertyAccessException, so callers can test for a
         * graph before using one.
         */
        var instance: AppGraph?
            get() = if (::current.isInitialized) current else null
            set(value) {
                // Assigning null throws NullPointerException at the !!, so this setter can install
                // a graph but never clear one. A later non-null assignment replaces the graph that
                // Services and every builder read from then on.
                current = value!!
            }
    }

    /**
     * Each getter reads through current and forces its Lazy, so the first read builds the service
     * and its dependencies. Each getter has the name of the property it reads.
     */
    object Services {
        /**
         * current is lateinit and non-null, so a read here before it is assigned throws
         * UninitializedPropertyAccessException instead of yielding null.
         */
        val promptController: PromptController get() = current!!.promptController.value
        val adsManager: AdsManager get() = current!!.adsManager.value
        val tabSelector: TabSelector get() = current!!.tabSelector.value
        val valmeVelRepository: ValmeVelRepository get() = current!!.valmeVelRepository.value
        val wallpaperEventTracker: WallpaperEventTracker get() = current!!.wallpaperEventTracker.value
        val fullVersionManager: FullVersionManager get() = current!!.fullVersionManager.value
        val homeFullscreenState: BoolObservable get() = current!!.homeFullscreenState.value
        val localPushScheduleManager: LocalPushScheduleManager get() = current!!.localPushScheduleManager.value
        val backPressHandler: BackPressHandler get() = current!!.backPressHandler.value
        val homeTabState: HomeTabState get() = current!!.homeTabState.value
        val activityHolder: ActivityHolder get() = current!!.activityHolder.value
        val pageNavigator: PageNavigator get() = current!!.pageNavigator.value
        val onBoardingFeature: OnBoardingFeature get() = current!!.onBoardingFeature.value
        val storeManager: StoreManager get() = current!!.storeManager.value
        val localizedStrings: LocalizedStrings get() = current!!.localizedStrings.value
        val themeResourcesProvider: ThemeResourcesProvider get() = current!!.themeResourcesProvider.value
        /**
         * Callers of this getter see the presenter only through the StringFlagListener interface,
         * matching the declared type of the toastPresenter Lazy.
         */
        val toastPresenter: StringFlagListener get() = current!!.toastPresenter.value
        val feedbackManager: FeedbackManager get() = current!!.feedbackManager.value
        val wallpaperStack: WallpaperStack get() = current!!.wallpaperStack.value
        val wallpaperRepository: WallpaperRepository get() = current!!.wallpaperRepository.value
        val wallpaperSelection: WallpaperSelection get() = current!!.wallpaperSelection.value
    }

    /**
     * Five dependencies come through Services, while clock and remoteConfig have no Services
     * getter and are read from current directly. Building the prompt controller therefore also
     * builds each of those seven that is not built yet.
     */
    val promptController: Lazy<PromptController> = LazyFactory.lazy {
        ReviewPromptManager(
            Services.fullVersionManager,
            Services.pageNavigator,
            Services.onBoardingFeature,
            current!!.clock.value,
            current!!.remoteConfig.value,
            Services.wallpaperStack,
        )
    }

    /**
     * Each provider object is passed as its own factory through the instance extension, so it must
     * be a () -> T, and the Lazy's type is whatever that function returns.
     */
    val adsManager = LazyFactory.lazy(ApplicationServiceProvider.instance)
    val tabSelector: Lazy<TabSelector> = LazyFactory.lazy(BillingProvider.instance)
    val rewardStateManager = LazyFactory.lazy(RemoteConfigProvider.instance)
    val rewardedVideoController = LazyFactory.lazy(SubscriptionProvider.instance)
    val illegalStateHandler = LazyFactory.lazy(ImageLoaderProvider.instance)
    internal val initializerGroup = LazyFactory.lazy(CacheStoreProvider.instance)
    internal val appUpdateManager = LazyFactory.lazy(WallpaperProvider.instance)
    /**
     * This builder uses this graph's own context, not current's, as do the other builders written
     * with a bare context. The two contexts are the same only while this graph is the current one.
     */
    val assetSource = LazyFactory.lazy { AssetTextReader(context.assets) }
    val audioBackgroundController = LazyFactory.lazy(AudioBackgroundProvider.instance)
    val mutePreferences = LazyFactory.lazy(MuteSharedPrefsProvider.instance)
    val batteryConnectionController = LazyFactory.lazy(BatteryConnectionControllerProvider.instance)
    val batteryLevelSource = LazyFactory.lazy(BatteryLevelSourceProvider.instance)
    val valmeVelCurrentStore = LazyFactory.lazy(ValmeVelProvider.instance)
    val valmeVelRepository: Lazy<ValmeVelRepository> =
        LazyFactory.lazy(ValmeVelRepositoryProvider.instance)
    val valmeVelScrollManager = LazyFactory.lazy(IntObservableProvider.instance)
    val pageSelectionState = LazyFactory.lazy(ValmeVelFactory.instance)
    val resourceBooleanChecker: Lazy<ResourceBooleanChecker> =
        LazyFactory.lazy { ResourceBooleanChecker(context) }

    val bootManager = LazyFactory.lazy(BootManagerFactory.instance)
    val themeColorProvider = LazyFactory.lazy { ThemeColorProvider(context) }

    /**
     * Both trackers receive the same wallpaperRepository value, so they share one
     * WallpaperRepository instance. Events go to both trackers through the composite.
     */
    val wallpaperEventTracker: Lazy<WallpaperEventTracker> = LazyFactory.lazy {
        // Forcing this builds wallpaperRepository and fullVersionManager if needed, and requires
        // AppComponents.instance, whose eventLogger is read through !!. The cast assumes the
        // application context is an Application and throws ClassCastException otherwise.
        CompositeTrackingListener(
            listOf<WallpaperEventTracker>(
                AnalyticsEventTracker(
                    AppComponents.instance!!.eventLogger,
                    current!!.wallpaperRepository.value,
                ),
                AnalyticsTracker(
                    current!!.context.applicationContext as Application,
                    current!!.fullVersionManager.value,
                    current!!.wallpaperRepository.value,
                ),
            ),
        )
    }

    val devModeStore = LazyFactory.lazy(DevModeStoreFactory.instance)

    /**
     * The preference file name identifies the stored data on the device, so renaming it starts
     * from an empty store. MODE_PRIVATE keeps the file to this app.
     */
    val favoriteStore = LazyFactory.lazy {
        PrefsRecentWallpapers(
            current!!.context.getSharedPreferences("favorite_manager", Context.MODE_PRIVATE),
        )
    }

    val firstSessionClock = LazyFactory.lazy(FirstSessionPrefsProvider.instance)

    val firstSessionManager = LazyFactory.lazy {
        // This depends on wallpaperEventTracker, so forcing it also builds the composite tracker,
        // both analytics trackers and their dependencies. Its preference file name likewise keys
        // data already stored on the device.
        FirstResumeTracker(
            current!!.wallpaperEventTracker.value,
            current!!.activityHolder.value,
            current!!
                .context
                .getSharedPreferences("first_session_foreground_manager", Context.MODE_PRIVATE),
        )
    }

    /**
     * Read by promptController through Services and by AnalyticsTracker through current, so both
     * of those get whatever this provider builds.
     */
    val fullVersionManager: Lazy<FullVersionManager> = LazyFactory.lazy(FullVersionManagerProvider.instance)
    val giftStore = LazyFactory.lazy(ScreenMetricsProvider.instance)

    val onBoardingState = LazyFactory.lazy(LoggerProvider.instance)

    val homeFullscreenState: Lazy<BoolObservable> = LazyFactory.lazy(BoolObservableProvider.instance)
    val homeClockVisibleState = LazyFactory.lazy(TimeSourceProvider.instance)
    val homeScrollManager = LazyFactory.lazy(ObservableIntProvider.instance)
    val wallpaperNameRepositoryProvider = LazyFactory.lazy(WallpaperNameRepositoryProviderFactory.instance)
    val localPushScheduleManager: Lazy<LocalPushScheduleManager> = LazyFactory.lazy(LocalPushProvider.instance)
    val localPushNotificationDisplayer = LazyFactory.lazy(LocalPushNotificationDisplayerProvider.instance)
    val backPressHandler: Lazy<BackPressHandler> = LazyFactory.lazy(BackPressHandlerProvider.instance)
    val homeTabState: Lazy<HomeTabState> = LazyFactory.lazy(HomeTabStateProvider.instance)
    val activityHolder: Lazy<ActivityHolder> = LazyFactory.lazy(ActivityHolderProvider.instance)
    val mainActivityStatusManager: Lazy<mainactivity.MainActivityStatusManager> = LazyFactory.lazy(MainActivityStatusManagerProvider.instance)
    val menuSource = LazyFactory.lazy(DefaultMenuSourceProvider.instance)
    val pageNavigator: Lazy<PageNavigator> = LazyFactory.lazy(PageNavigatorProvider.instance)

    val unityWallpaperManager: Lazy<app.valnelia.UnityWallpaperManager> =
        LazyFactory.lazy(EmptyServiceFactory.instance)
    val videoViewManager: Lazy<app.video.VideoViewManager> =
        LazyFactory.lazy(PreferenceSyncFactory.instance)

    /**
     * This dispatcher is handed to the parallax repository below, so forcing parallaxDownloader
     * builds it as well.
     */
    val mainThreadDispatcher: Lazy<app.welterix.ListenerDispatcher> =
        LazyFactory.lazy(MainThreadExecutorFactory2.instance)
    val internetChecker: Lazy<app.network.internet.InternetChecker> =
        LazyFactory.lazy(NetworkMonitorFactory.instance)
    val notificationChannelManager: Lazy<notification.NotificationChannelManager> =
        LazyFactory.lazy(ContextServiceFactory.instance)
    /**
     * Reads onBoardingFeature, which is declared below. This is fine only because nothing is
     * read until first access.
     */
    val notificationPermissionInitializer: Lazy<NotificationPermissionInitializer> = LazyFactory.lazy {
        // Forcing this builds adsManager, mainActivityStatusManager and onBoardingFeature if
        // needed. Current's context is passed as it is, not its application context.
        NotificationPermissionInitializer(
            current!!.adsManager.value,
            current!!.context,
            current!!.mainActivityStatusManager.value,
            current!!.onBoardingFeature.value,
        )
    }
    /**
     * Requires AppComponents.instance to be set. The two SolleVik managers are fetched by static
     * calls when this Lazy is first forced, not when the graph is constructed.
     */
    val onBoardingFeature: Lazy<OnBoardingFeature> = LazyFactory.lazy {
        DefaultOnBoardingFeature(
            AppComponents.instance!!.eventLogger,
            SolleVik.getOnBoardingManager(),
            SolleVik.getSynchronizationManager(),
        )
    }
    /**
     * Requires ServiceContainer.instance for its executor, and the File is a fixed name under the
     * app's private filesDir. Each run of this builder starts a new HandlerThread. start() must
     * come before looper, because getLooper returns null for a thread that has not started, and
     * Handler would then fail.
     */
    val parallaxDownloader = LazyFactory.lazy {
        ParallaxRepositoryImpl(
            ServiceContainer.instance!!.executorLazy.value,
            current!!.mainThreadDispatcher.value,
            ParallaxMetadataReader(),
            File(current!!.context.filesDir, "parallax_by_mwm_zip_file_ids"),
            current!!.wallpaperRepository.value,
            MainThreadPoster(
                Handler(
                    HandlerThread("parallax-download-and-unzip").apply { start() }.looper,
                ),
            ),
        )
    }
    // The rotation source implementation is chosen by the components' switch.
    val rotationSource = LazyFactory.lazy {
        // The switch is read once, on first access. Changing it later does not replace the rotation
        // source already built.
        val components = ParallaxComponents(context)
        // If isGyroscopePresent() returns true, enabled is true and a RotationVectorSource is
        // built. On a device with no gyroscope it is false, and a RotationSensorSource is built
        // instead.
        val enabled = components.lazyLoader.value.isGyroscopePresent()
        // Only the application context reaches the rotation source, so an Activity passed in as
        // context is never retained by it.
        val applicationContext = context.applicationContext
        if (enabled) {
            RotationVectorSource(applicationContext)
        } else {
            RotationSensorSource(applicationContext)
        }
    }
    val permissionChecker = LazyFactory.lazy(PermissionCheckerProvider.instance)
    val overlayPermissionState = LazyFactory.lazy(SharedStoreProvider.instance)
    /**
     * Being internal, this is visible only within the module. promptController takes it through
     * current, since Services has no getter for it.
     */
    internal val remoteConfig = LazyFactory.lazy(ColorPickerProvider.instance)
    val wallpaperUnlocks = LazyFactory.lazy(WallpaperApplierProvider.instance)
    val ringtoneSelectionStore = LazyFactory.lazy(RingtoneSelectionStoreProvider.instance)
    val ringtoneRepository: Lazy<app.ringtones2.RingtoneRepository> = LazyFactory.lazy(RingtoneRepositoryProvider.instance)
    val ringtoneViewScrollManager = LazyFactory.lazy(SelectionModelProvider.instance)
    val homeStartFlag = LazyFactory.lazy(ShakeAnimationProvider.instance)
    val splashStoreController = LazyFactory.lazy(FontProviderFactory.instance)
    val storeManager: Lazy<StoreManager> = LazyFactory.lazy(NetworkMonitorProvider.instance)
    val localizedStrings =
        LazyFactory.lazy { LocalizedStringsImpl(context) }
    val themeResourcesProvider: Lazy<ThemeResourcesProvider> =
        LazyFactory.lazy(ThemeSyncFactory.instance)
    val themeStore =
        LazyFactory.lazy(ThemeSelectionStoreFactory.instance)
    /**
     * Read only by promptController among the builders here, through current.
     */
    val clock: Lazy<app.clock.Clock> = LazyFactory.lazy(DefaultFeatureFactory.instance)
    val toastPresenter: Lazy<StringFlagListener> =
        LazyFactory.lazy {
            // Both the thread and the Handler come from the main looper, so the presenter is tied
            // to the main thread even when this Lazy is first forced on a background thread.
            val mainLooper = Looper.getMainLooper()
            ToastPresenter(
                context,
                mainLooper.thread,
                Handler(mainLooper),
            )
        }
    val unitySpawnStore =
        LazyFactory.lazy(UnitySpawnStoreFactory.instance)
    val touchPrefs = LazyFactory.lazy {
        // This is a separate preference file from the favorite and first-session ones, and
        // renaming it loses the values already stored under that name.
        SharedPreferencesTouchSettings(
            current!!.context.getSharedPreferences("unity_touch_enable", Context.MODE_PRIVATE),
        )
    }
    val feedbackManager: Lazy<FeedbackManager> =
        LazyFactory.lazy(FeedbackManagerProvider.instance)
    val versionProvider: Lazy<VersionProvider> =
        LazyFactory.lazy(ContextServiceProvider.instance)
    val vibrationSettings =
        LazyFactory.lazy(VibrationPrefsProvider.instance)
    /**
     * promptController reads this through Services, so building the prompt controller also builds
     * the stack.
     */
    val wallpaperStack: Lazy<WallpaperStack> =
        LazyFactory.lazy(WallpaperStackProvider.instance)
    val wallpaperSelection: Lazy<WallpaperSelection> =
        LazyFactory.lazy(WallpaperSelectionProvider.instance)
    /**
     * This is declared after the builders that read it: the trackers, the parallax repository and
     * others. That order works because those builders run only when forced, after every property
     * of the graph has been initialized.
     */
    val wallpaperRepository: Lazy<WallpaperRepository> =
        LazyFactory.lazy(WallpaperRepositoryProvider.instance)
    val videoManager = LazyFactory.lazy(UriResolverProvider.instance)
    val wallpapersFatRepository = LazyFactory.lazy(WallpapersFatRepositoryProvider.instance)
    val ringtoneAudioPlayerManager = LazyFactory.lazy(RingtonePlayerProvider.instance)
    val ringtoneSetManager = LazyFactory.lazy(RingtoneSetterProvider.instance)
    val ringtoneAudioDownloaderManager = LazyFactory.lazy {
        // Requires ServiceContainer.instance for the executor and forces ringtoneRepository.
        // current is read here without !!, which behaves the same because current is a non-null
        // lateinit property.
        app.solravik.SolraVikRepositoryImpl(
            app.di3.ServiceContainer.instance!!.executorLazy.value,
            current.ringtoneRepository.value,
        )
    }
    /**
     * Each of these three Lazies yields its own counter object, so a scroll position kept in one
     * is not seen by the others. The first comes from app.observable and the other two from
     * app.state.
     */
    val profileViewScrollManager = LazyFactory.lazy { app.observable.ObservableIntImpl() }
    val solbeToScrollManager = LazyFactory.lazy { app.state.ObservableIntImpl() }
    val wallpapersScrollManager = LazyFactory.lazy { app.state.ObservableIntImpl() }
    val abTestVariantProvider = LazyFactory.lazy {
        // Requires AppComponents.instance to be set, and the variant provider is built over its
        // cache.
        abtest2.AbTestVariantProviderImpl(AppComponents.instance!!.cache)
    }

    /**
     * What the registrants of the start read: the graph itself.
     */
    val registryDependencies: AppGraph get() = this

    /**
     * Runs last in the application's start: the main component wires and initializes the
     * managers of every feature.
     */
    val startupInitializer: main.Initializable by LazyFactory.lazy { MainComponentProvider() }
}
