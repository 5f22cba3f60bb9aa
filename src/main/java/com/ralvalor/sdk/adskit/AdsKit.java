/*
 * Exposes a static ad API backed by one AdsKit instance that init creates once per process. init
 * finds the one mediation wrapper class on the classpath by reflection and instantiates it. The
 * constructor then starts the wrapper's initialization and wires banner, interstitial, rewarded,
 * native and app-open managers, reusing process-wide holder singletons where they exist. Public
 * methods check that init ran, and load/show calls also require INITIALIZED_5, before delegating
 * to the instance or its managers. Initialization status is read live from the wrapper, and each
 * status change is forwarded to registered InitialisationListeners.
 */
package com.ralvalor.sdk.adskit;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.f_2;
import android.support.v4.media.j_2;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import placements.BannerConfig;
import placements.InterstitialConfig;
import placements.PlacementMapper;
import ads.appopen.AppOpenAdManager;
import ads.appopen.AppOpenAdManager2;
import ads.banner.BannerManagerHolder;
import ads.banner.BannerManagerImpl;
import ads.banner.BannerSdk;
import app.interstitial.InterstitialEventReporter;
import app.interstitial.InterstitialManager;
import app.interstitial.InterstitialManagerSingleton;
import lifecycle.ActivityLifecycleDispatcher;
import placement.AdEventListener;
import ads.rewarded.RewardedVideoManager;
import ads.rewarded.RewardedVideoManagerHolder;
import ads.rewarded.RewardedVideoManagerImpl;

import com.ralvalor.sdk.adskit.banner.BannerListener;
import com.ralvalor.sdk.adskit.consent.ConsentManager;
import com.ralvalor.sdk.adskit.consent.UserConsentListener;
import com.ralvalor.sdk.adskit.ilrd.ILRDListener;
import com.ralvalor.sdk.adskit.internal.config.NativeAdsConfig;
import com.ralvalor.sdk.adskit.internal.event.InternalEventBridge;
import com.ralvalor.sdk.adskit.internal.nativead.NativeAdManager;
import com.ralvalor.sdk.adskit.internal.nativead.NativeAdModule;
import com.ralvalor.sdk.adskit.internal.precondition.Precondition;
import com.ralvalor.sdk.adskit.internal.rewardedvideo.LoadingRewardedVideoActivity;
import com.ralvalor.sdk.adskit.interstitial.InterstitialEventLayerNorreRio;
import com.ralvalor.sdk.adskit.interstitial.InterstitialEventLayerSdkShowSkipped;
import com.ralvalor.sdk.adskit.interstitial.InterstitialListener;
import com.ralvalor.sdk.adskit.nativead.NativeAdListener;
import com.ralvalor.sdk.adskit.rewardedvideo.RewardedVideoListener;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each manager field is assigned once in the private constructor. Interstitial calls translate an
 * app-level meta placement into a mediation placement through InterstitialConfig before reaching
 * the mediation wrapper.
 */
public class AdsKit {
    public static final String LOGCAT_TAG = "AdsKit";
    /**
     * Set by init after the constructor returns and never reset. Methods that call
     * ensureInitCalled throw IllegalStateException while it is null.
     */
    private static AdsKit sInstance;
    /**
     * Mediation-specific implementation chosen by getMediation. It reports the initialization
     * status and supplies the per-ad-type wrappers that the constructor hands to each manager.
     */
    private final AdsKitWrapper adsKitWrapper;
    private final Application application;
    private final BannerSdk bannerManager;
    private final InterstitialManager interstitialManager;
    private final RewardedVideoManager rewardedVideoManager;
    private final NativeAdManager nativeAdsManager;
    /**
     * Filled through addInitialisationListener, which skips duplicates, and read by the
     * initialization callback created in the constructor.
     */
    private final List<InitialisationListener> initialisationListeners = new ArrayList<InitialisationListener>();
    private final AppOpenAdManager appOpenAdManager;

    /**
     * Status of AdsKit initialization.
     */
    @Keep
    public enum InitializationStatus {
        IDLE_0(0),
        INITIALIZING_GDPR_1(1),
        INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2(2),
        INITIALIZING_GDPR_DISPLAYING_3(3),
        INITIALIZING_MEDIATION_4(4),
        /**
         * AdsKit is ready.
         */
        INITIALIZED_5(5);
        /**
         * ensureReachInitializationStatus compares this number, not the ordinal. The values rise
         * from 0 to 5, so a status reaches another when its value is greater or equal. For
         * example, INITIALIZING_MEDIATION_4 (4) reaches INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2
         * (2) but not INITIALIZED_5 (5).
         */
        final int value;

        InitializationStatus(int value) {
            this.value = value;
        }
    }

    /**
     * The list of available mediation.
     */
    @Keep
    public enum Mediation {
        /**
         * The second argument is the class that getMediation tries to load by name. Exactly one of
         * these classes must be on the classpath, and that constant's wrapper is instantiated
         * reflectively.
         */
        HUAWEI("huawei", "com.ralvalor.sdk.adskit.AdsKitHuawei"),
        MAX("max", "com.ralvalor.sdk.adskit.AdsKitMax");

        final String mediationId;
        final String wrapperFullClassName;

        Mediation(String mediationId, String wrapperFullClassName) {
            this.mediationId = mediationId;
            this.wrapperFullClassName = wrapperFullClassName;
        }

        /**
         * Return the id of a mediation.
         *
         * @return the id of a mediation.
         */
        @NonNull
        public String getMediationId() {
            return mediationId;
        }
    }

    /**
     * The sink InternalEventBridge holds: it gives the bridge this AdsKit, whose managers receive the
     * events reported from inside the SDK.
     */
    public static final class AdsKitDelegate implements InternalEventBridge.InternalEventSink {
        /**
         * The AdsKit passed to InternalEventBridge.install, through which the bridge reaches this
         * instance's managers.
         */
        public final AdsKit this$0;

        AdsKitDelegate(AdsKit adsKit) {
            this$0 = adsKit;
        }
    }

    /**
     * These static accessors read the managers of an explicitly given instance rather than
     * sInstance, so they work for any AdsKit reference.
     */
    public static AppOpenAdManager getAppOpenAdManager(AdsKit adsKit) {
        return adsKit.appOpenAdManager;
    }

    public static BannerSdk getBannerManager(AdsKit adsKit) {
        return adsKit.bannerManager;
    }

    public static InterstitialManager getInterstitialManager(AdsKit adsKit) {
        return adsKit.interstitialManager;
    }

    public static NativeAdManager getNativeAdsManager(AdsKit adsKit) {
        return adsKit.nativeAdsManager;
    }

    public static RewardedVideoManager getRewardedVideoManager(AdsKit adsKit) {
        return adsKit.rewardedVideoManager;
    }

    @Keep
    public interface InitialisationListener {
        /**
         * Method called when AdsKit initialization status changed. Use AdsKit#getInitializationStatus
         * to know what is the current initialisation status.
         */
        void onChanged();
    }

    /**
     * Initialize the ad module.
     *
     * @param adsConfig the ads configuration.
     */
    public static void init(@NonNull AdsConfig adsConfig) {
        // Same as the two-argument init with no consent manager.
        init(adsConfig, null);
    }

    /**
     * Initialize the ad module. Does nothing if it has already been initialized.
     *
     * @param adsConfig the ads configuration.
     */
    public static void init(@NonNull AdsConfig adsConfig, @Nullable ConsentManager consentManager) {
        Precondition.checkNotNull(adsConfig);
        // A second call returns without effect, even with a different config, so the first call's
        // configuration stays in force.
        if (sInstance != null) return;
        // Reflection runs before construction, so a missing or duplicated mediation throws from
        // here and sInstance stays null.
        AdsKitWrapper adsKitWrapper = instantiateAdsKitWrapper();
        sInstance = new AdsKit(adsKitWrapper, adsConfig, consentManager);
    }

    private static void ensureInitCalled() {
        if (sInstance == null) throw new IllegalStateException("AdsKit.init never called.");
    }

    /**
     * @return Current initialization status of AdsKit.
     */
    @NonNull
    public static InitializationStatus getInitializationStatus() {
        ensureInitCalled();
        // Not cached here: every call asks the wrapper, so the result can move forward between two
        // calls.
        return sInstance.adsKitWrapper.getInitializationStatus();
    }

    /**
     * Throws an exception if current AdsKit initialization status is below initializationStatusToReach
     */
    private static void ensureReachInitializationStatus(String exceptionPrefixMessage, InitializationStatus initializationStatusToReach) {
        // getInitializationStatus runs ensureInitCalled itself, so this also throws if init was
        // never called.
        InitializationStatus currentInitializationStatus = AdsKit.getInitializationStatus();
        if (currentInitializationStatus.value < initializationStatusToReach.value) {
            throw new IllegalStateException("Wrong initializationStatus. currentInitializationStatus: " + currentInitializationStatus
                    + ". initializationStatusToReach: " + initializationStatusToReach
                    + ". "
                    + exceptionPrefixMessage
            );
        }

    }

    /**
     * Show the mediation debugger.
     */
    public static void showMediationDebugger() {
        sInstance.showMediationDebuggerInternal();
    }

    private void showMediationDebuggerInternal() {
        adsKitWrapper.showMediationDebugger();
    }

    /**
     * To know if an interstitial is loaded for the given placement.
     *
     * @param metaPlacement The metaplacement (placement defined in the app)
     * @return Whether the placement contains an ad so it can be displayed
     */
    public static boolean isInterstitialLoaded(@NonNull Activity activity, @NonNull String metaPlacement) {
        // Unlike load and show, this check does not require INITIALIZED_5, only that init ran.
        ensureInitCalled();
        return sInstance.isInterstitialLoadedInternal(activity, metaPlacement);
    }

    private boolean isInterstitialLoadedInternal(Activity activity, String metaPlacement) {
        // The constructor always stores an InterstitialEventReporter in interstitialManager, so
        // this cast holds.
        InterstitialEventReporter interstitialEventReporter = (InterstitialEventReporter) interstitialManager;
        InterstitialConfig interstitialConfig = interstitialEventReporter.config;
        // With no interstitial config this returns false. A meta placement missing from a present
        // config throws instead.
        if (!(interstitialConfig != null)) return false;
        String mediationPlacement = new HashMap<>(interstitialConfig.metaPlacements).get(metaPlacement);
        boolean metaPlacementDefinedInConfig = mediationPlacement != null;
        if (!metaPlacementDefinedInConfig) {
            throw new IllegalStateException(f_2.g("Current metaPlacement is not defined in ad config file:", metaPlacement));
        }
        // Load, ready check and show all derive this key with the same buildPlacementKey call on
        // activity and metaPlacement. A check made with a different Activity than the load may
        // therefore look at a different key.
        String loadingPlacementKey = InterstitialEventReporter.buildPlacementKey(activity, metaPlacement);
        boolean ready = interstitialEventReporter.wrapper.isInterstitialLoaded(loadingPlacementKey);
        return ready;
    }


    /**
     * Load an interstitial ad.
     *
     * @param metaPlacement the meta-placement
     * @return Whether the load has been requested
     */
    public static boolean loadInterstitial(@NonNull Activity activity, @NonNull String metaPlacement) {
        ensureInitCalled();
        ensureReachInitializationStatus(j_2.h("loadInterstitial(", metaPlacement, ") failed"), InitializationStatus.INITIALIZED_5);
        return sInstance.loadInterstitialInternal(activity, metaPlacement);
    }


    private boolean loadInterstitialInternal(Activity activity, String metaPlacement) {
        InterstitialEventReporter interstitialEventReporter = (InterstitialEventReporter) interstitialManager;

        InterstitialConfig interstitialConfig = interstitialEventReporter.config;
        // With no interstitial config, load logs and returns false rather than throwing.
        if (!(interstitialConfig != null)) {
            Log.e("InterstitialManager", "loadInterstitial failed on placement:" + metaPlacement + ". Interstitial not available. Are you sure AdsKit is initialized with InterstitialConfig");
            return false;
        }


        // Here an undefined meta placement throws IllegalArgumentException, while
        // isInterstitialLoaded and showInterstitial throw IllegalStateException for the same case.
        boolean metaPlacementDefinedInConfig = new HashMap<>(interstitialConfig.metaPlacements).containsKey(metaPlacement);

        if (!metaPlacementDefinedInConfig) {
            throw new IllegalArgumentException(f_2.g("Unsupported meta placement. Found: ", metaPlacement));
        }
        String mediationPlacement = new HashMap<>(interstitialConfig.metaPlacements).get(metaPlacement);
        String loadingPlacementKey = InterstitialEventReporter.buildPlacementKey(activity, metaPlacement);
        AdsKitWrapper.InterstitialManagerWrapper wrapper = interstitialEventReporter.wrapper;
        // A second load on the same key while the first is still in flight returns false, and no
        // load event is reported.
        if (wrapper.loadingPlacementsContainsKey(loadingPlacementKey)) {
            Log.e("InterstitialManager", "loadInterstitial failed on placement:" + metaPlacement + ". Already loading on the loadingPlacementKey:" + loadingPlacementKey);
            return false;
        }

        // Only send an event if the mediation placement is indeed not already loading
        interstitialEventReporter.reportEvent(new InterstitialEventLayerNorreRio(2000, metaPlacement, getMediation().getMediationId(), mediationPlacement));

        // The boolean is whatever the wrapper returns for the load request; the actual load
        // outcome is not known at this point.
        boolean displayRequested = wrapper.loadInterstitial(activity, metaPlacement, mediationPlacement, loadingPlacementKey);
        return displayRequested;

    }

    /**
     * Show an interstitial ad to the user. Both {loadInterstitial} and {showInterstitial}
     * calls have to succeed in order to display the ad.
     * <p>
     * Does not happen if another interstitial is currently being shown.
     * Does not happen if there is not enough time elapsed between two interstitials.
     *
     * @param metaPlacement the meta-placement
     * @return Whether the display has been requested
     * @throws IllegalStateException if metaPlacement is not defined in the config
     */
    public static boolean showInterstitial(@NonNull Activity activity, @NonNull String metaPlacement) {
        ensureInitCalled();
        ensureReachInitializationStatus(j_2.h("showInterstitial(", metaPlacement, ") failed"), InitializationStatus.INITIALIZED_5);
        return sInstance.showInterstitialInternal(activity, metaPlacement);
    }

    private boolean showInterstitialInternal(Activity activity, String metaPlacement) {
        InterstitialEventReporter interstitialEventReporter = (InterstitialEventReporter) interstitialManager;


        InterstitialConfig interstitialConfig = interstitialEventReporter.config;
        if (!(interstitialConfig != null)) return false;


        // While one interstitial is being shown, further show requests return false without
        // reporting a skip event.
        if (interstitialEventReporter.showInProgress) return false;

        // Not enough time elapsed since the previous interstitial
        if (System.currentTimeMillis() - interstitialEventReporter.lastInterstitialTimeMillis < interstitialEventReporter.minIntervalMillis) {
            // Example: lastInterstitialTimeMillis 10000, minIntervalMillis 30000 and a clock
            // reading of 25000 give 15000 < 30000, so the show is skipped with a not-enough-time
            // event and false is returned.
            interstitialEventReporter.reportEvent(InterstitialEventLayerSdkShowSkipped.forNotEnoughTimeElapsedReason(metaPlacement));
            return false;
        }


        // The time and in-progress checks run first, so an undefined placement inside the interval
        // returns false instead of throwing.
        String mediationPlacement = new HashMap<>(interstitialEventReporter.config.metaPlacements).get(metaPlacement);
        if (mediationPlacement == null) {
            throw new IllegalStateException(f_2.g("Current placement is not defined in ad config file:", metaPlacement));
        }


        String loadingPlacementKey = InterstitialEventReporter.buildPlacementKey(activity, metaPlacement);
        // The wrapper is given the same loading key used by loadInterstitial, so the ad found is
        // the one loaded for this activity and placement.
        boolean displayRequested = interstitialEventReporter.wrapper.showInterstitial(activity, loadingPlacementKey, mediationPlacement);
        if (displayRequested) {
            // The show event with code 2001 is reported only when the wrapper accepted the display
            // request.
            interstitialEventReporter.reportEvent(new InterstitialEventLayerNorreRio(2001, metaPlacement, getMediation().getMediationId(), mediationPlacement));
            return true;
        }

        return false;
    }

    public static boolean isRewardedVideoLoaded(@NonNull String metaPlacement) {
        ensureInitCalled();
        return sInstance.isRewardedVideoLoadedInternal(metaPlacement);
    }

    private boolean isRewardedVideoLoadedInternal(String metaPlacement) {
        // Needs only init, not INITIALIZED_5.
        return ((RewardedVideoManagerImpl) rewardedVideoManager).isReady(metaPlacement);

    }


    public static boolean loadRewardedVideo(@NonNull String metaPlacement) {
        ensureInitCalled();
        ensureReachInitializationStatus(j_2.h("loadRewardedVideo(", metaPlacement, ") failed"), InitializationStatus.INITIALIZED_5);
        return sInstance.loadRewardedVideoInternal(metaPlacement);
    }


    private boolean loadRewardedVideoInternal(String rewardedVideoId) {
        // The return value is the rewarded manager's answer to the load request.
        return ((RewardedVideoManagerImpl) rewardedVideoManager).loadRewardedVideo(rewardedVideoId);

    }

    /**
     * Show a rewarded video for the given placement.
     */
    public static void showRewardedVideo(@NonNull String metaPlacement) {
        ensureInitCalled();
        ensureReachInitializationStatus(j_2.h("showRewardedVideo(", metaPlacement, ") failed"), InitializationStatus.INITIALIZED_5);
        sInstance.showRewardedVideoInternal(metaPlacement);
    }

    private void showRewardedVideoInternal(String metaPlacement) {
        // Unlike interstitials, no Activity is needed and no result is returned. The show starts
        // LoadingRewardedVideoActivity from the application context with the meta placement.
        LoadingRewardedVideoActivity.startActivity(application, metaPlacement);
    }

    /**
     * Set audio sound for your Ad. True will set audio sound to muted, false will have the audio
     * sound not be muted.
     *
     * @param isMuted set the audio to mute.
     */
    public static void setMuted(boolean isMuted) {
        sInstance.setMutedInternal(isMuted);
    }

    private void setMutedInternal(boolean isMuted) {
        adsKitWrapper.setMuted(isMuted);
    }

    public static void showAppOpenAd(@NonNull String appOpenId) {
        ensureInitCalled();
        ensureReachInitializationStatus(j_2.h("showAppOpenAd(", appOpenId, ") failed"), InitializationStatus.INITIALIZED_5);
        // The app-open manager is the AppOpenAdManager2 built in the constructor around the
        // wrapper's app-open wrapper.
        sInstance.appOpenAdManager.showAppOpenAd(appOpenId);
    }

    public static void loadAppOpenAd(@NonNull String appOpenId) {
        ensureInitCalled();
        ensureReachInitializationStatus(j_2.h("loadAppOpenAd(", appOpenId, ") failed"), InitializationStatus.INITIALIZED_5);
        sInstance.appOpenAdManager.loadAppOpenAd(appOpenId);
    }

    public static boolean isAppOpenAdReady(@NonNull String appOpenId) {
        ensureInitCalled();
        ensureReachInitializationStatus(j_2.h("isAppOpenAdReady(", appOpenId, ") failed"), InitializationStatus.INITIALIZED_5);
        sInstance.appOpenAdManager.isAppOpenAdReady(appOpenId);
        return false;
    }

    /**
     * Add an appOpen listener.
     *
     * @param appOpenListener listener to be set.
     */
    public static void addAppOpenAdListener(@NonNull AdEventListener appOpenListener) {
        ensureInitCalled();
        // App-open listeners are kept by appOpenAdManager, separately from the other ad types'
        // listener lists.
        sInstance.appOpenAdManager.addListener(appOpenListener);
    }

    /**
     * Removes an appOpen listener.
     *
     * @param appOpenListener listener to be removed.
     */
    public static void removeAppOpenAdListener(@NonNull AdEventListener appOpenListener) {
        ensureInitCalled();
        sInstance.appOpenAdManager.removeListener(appOpenListener);
    }

    /**
     * Add a rewarded video listener.
     *
     * @param rewardedVideoListener listener to be set.
     */
    public static void addRewardedVideoListener(@NonNull RewardedVideoListener rewardedVideoListener) {
        ensureInitCalled();
        RewardedVideoManagerImpl rewardedVideoManager = (RewardedVideoManagerImpl) sInstance.rewardedVideoManager;
        // The null check comes after ensureInitCalled, so a missing init is reported before a null
        // listener. A listener already in the list is not added twice.
        Precondition.checkNotNull(rewardedVideoListener);
        List<RewardedVideoListener> listeners = rewardedVideoManager.listeners;
        if (!listeners.contains(rewardedVideoListener)) {
            listeners.add(rewardedVideoListener);
        }

    }

    /**
     * Removes a rewarded video listener.
     *
     * @param rewardedVideoListener listener to be removed.
     */
    public static void removeRewardedVideoListener(@NonNull RewardedVideoListener rewardedVideoListener) {
        // List.remove leaves the list unchanged when the listener was never added.
        ensureInitCalled();
        ((RewardedVideoManagerImpl) sInstance.rewardedVideoManager).listeners.remove(rewardedVideoListener);
    }

    /**
     * Add a banner listener.
     *
     * @param bannerListener listener to be set.
     */
    public static void addBannerListener(@NonNull BannerListener bannerListener) {
        ensureInitCalled();
        // Banner listeners are held by the shared BannerManagerImpl from BannerManagerHolder, so
        // they outlive this AdsKit reference.
        sInstance.bannerManager.addListener(bannerListener);
    }

    /**
     * Removes a banner listener
     *
     * @param bannerListener listener to be removed.
     */
    public static void removeBannerListener(@NonNull BannerListener bannerListener) {
        ensureInitCalled();
        sInstance.bannerManager.removeListener(bannerListener);
    }

    /**
     * Add an interstitial listener.
     *
     * @param interstitialListener listener to be set.
     */
    public static void addInterstitialListener(@NonNull InterstitialListener interstitialListener) {
        ensureInitCalled();
        sInstance.addInterstitialListenerInternal(interstitialListener);
    }

    private void addInterstitialListenerInternal(InterstitialListener interstitialListener) {
        InterstitialEventReporter interstitialEventReporter = (InterstitialEventReporter) interstitialManager;

        // This list belongs to the singleton reporter. Adding the same listener twice keeps one
        // entry, so it is notified once per event.
        List<InterstitialListener> listeners1 = interstitialEventReporter.listeners;
        if (!listeners1.contains(interstitialListener)) {
            listeners1.add(interstitialListener);
        }
    }

    /**
     * Removes an interstitial listener
     *
     * @param interstitialListener listener to be removed.
     */
    public static void removeInterstitialListener(@NonNull InterstitialListener interstitialListener) {
        ensureInitCalled();
        sInstance.removeInterstitialListenerInternal(interstitialListener);
    }

    private void removeInterstitialListenerInternal(InterstitialListener interstitialListener) {
        InterstitialEventReporter interstitialEventReporter1 = (InterstitialEventReporter) interstitialManager;
        interstitialEventReporter1.listeners.remove(interstitialListener);
    }

    public static AdsKitWrapper.CustomNativeAdWrapper createCustomNativeAdWrapper(@NonNull String metaPlacement) {
        ensureInitCalled();
        // Each call asks the wrapper for a new custom native ad wrapper for the meta placement,
        // with no status check beyond init.
        return sInstance.adsKitWrapper.createCustomNativeAdWrapper(metaPlacement);
    }

    /**
     * Add a native ad listener.
     *
     * @param nativeAdListener The listener to add.
     */
    public static void addNativeAdListener(@NonNull NativeAdListener nativeAdListener) {
        ensureInitCalled();
        sInstance.nativeAdsManager.addNativeAdListener(nativeAdListener);
    }

    /**
     * Removes a native ad listener.
     *
     * @param nativeAdListener The listener to remove.
     */
    public static void removeNativeAdListener(@NonNull NativeAdListener nativeAdListener) {
        ensureInitCalled();
        sInstance.nativeAdsManager.removeNativeAdListener(nativeAdListener);
    }

    /**
     * Get banner height in pixels.
     *
     * @param activity Given activity to get the screen width.
     * @return banner height in px
     */
    public static int getBannerHeightPx(Activity activity) {
        ensureInitCalled();
        return sInstance.getBannerHeightPxInternal(activity);
    }

    private int getBannerHeightPxInternal(Activity activity) {
        // The height comes from the banner manager for the given activity, whose screen width the
        // public method's documentation says is used.
        return bannerManager.getBannerSlotHeight(activity);
    }

    private AdsKit(@NonNull AdsKitWrapper adsKitWrapper,
            @NonNull AdsConfig adsConfig,
            @Nullable ConsentManager userConsentManager
    ) {
        // The order below matters: the event sink first, then wrapper initialization, then
        // managers built on wrapper parts that exist after initialize.
        Precondition.checkNotNull(adsKitWrapper);
        Precondition.checkNotNull(adsConfig);

        this.application = adsConfig.baseConfig.application;
        this.adsKitWrapper = adsKitWrapper;
        {
            // The delegate holds only this instance. Manager fields it reaches through this$0 are
            // assigned later in this constructor and stay null until then.
            InternalEventBridge.install(new AdsKitDelegate(this));
        }
        // Listeners are only told that something changed and must read the new state through
        // getInitializationStatus. Iteration is over a copy of the list, so a listener may add or
        // remove a listener during onChanged without disturbing the iteration.
        AdsKitWrapper.InitializationCallback initializationCallback = new AdsKitWrapper.InitializationCallback() {
            @Override
            public final void onInitializationStatusChanged() {
                for (InitialisationListener initialisationListener : new ArrayList<InitialisationListener>(initialisationListeners)) {
                    initialisationListener.onChanged();
                }
            }
        };
        // One mediation placement taken from the config is handed to the wrapper's initialize
        // call.
        String explorerPlacement = getFirstMediationPlacement(adsConfig);
        // Field initializers run before this body, so the listener list exists. It is still empty
        // here, and addInitialisationListener only works after sInstance is set. Status changes
        // reported during this call therefore reach no listener.
        adsKitWrapper.initialize(explorerPlacement, adsConfig, userConsentManager, initializationCallback);
        Precondition.checkNotNull(application);
        // The dispatcher is created and registered with the application only once per process.
        // Later constructions reuse the existing instance without registering again.
        if (ActivityLifecycleDispatcher.instance == null) {
            ActivityLifecycleDispatcher.instance = new ActivityLifecycleDispatcher();
            application.registerActivityLifecycleCallbacks(ActivityLifecycleDispatcher.instance);
        }
        ActivityLifecycleDispatcher activityLifecycleDispatcher = ActivityLifecycleDispatcher.instance;
        {
            AdsKitWrapper.BannerManagerWrapper bannerManagerWrapper = adsKitWrapper.getBannerManagerWrapper();
            Precondition.checkNotNull(application);
            Precondition.checkNotNull(bannerManagerWrapper);
            // If a banner manager already exists in the holder, the new bannerConfig and wrapper
            // are ignored and the existing manager is reused.
            if (BannerManagerHolder.instance == null) {
                BannerManagerHolder.instance = new BannerManagerImpl(adsConfig.bannerConfig, bannerManagerWrapper);
            }
            BannerManagerImpl proxy = BannerManagerHolder.instance;
            if (!(proxy != null)) {
                throw new IllegalStateException("Must call init(" + "Context" + ") before calling this method");
            }
            bannerManager = proxy;
        }

        {
            AdsKitWrapper.InterstitialManagerWrapper interstitialManagerWrapper = adsKitWrapper.getInterstitialManagerWrapper();
            Precondition.checkNotNull(application);
            Precondition.checkNotNull(activityLifecycleDispatcher);
            if (InterstitialManagerSingleton.instance == null) {
                // Created only on the first construction; afterwards the existing reporter keeps
                // its original wrapper, dispatcher and interstitialConfig.
                InterstitialManagerSingleton.instance = new InterstitialEventReporter(interstitialManagerWrapper, activityLifecycleDispatcher, adsConfig.interstitialConfig);
            }
            InterstitialEventReporter proxy = InterstitialManagerSingleton.instance;
            if (!(proxy != null)) {
                throw new IllegalStateException("Must call init(" + "Context" + ") before calling this method");
            }
            interstitialManager = proxy;
        }

        {
            AdsKitWrapper.RewardedVideoManagerWrapper rewardedVideoManagerWrapper = adsKitWrapper.getRewardedVideoManagerWrapper();
            PlacementMapper placementMapper = adsConfig.placementMapper;
            Precondition.checkNotNull(application);
            Precondition.checkNotNull(activityLifecycleDispatcher);
            if (RewardedVideoManagerHolder.instance == null) {
                // The rewarded manager receives the main looper's thread and a Handler on that
                // looper when it is first created.
                Looper looper = Looper.getMainLooper();
                Thread intendedThread = looper.getThread();
                Handler handler = new Handler(looper);
                RewardedVideoManagerHolder.instance = new RewardedVideoManagerImpl(rewardedVideoManagerWrapper, activityLifecycleDispatcher, placementMapper, intendedThread, handler);
            }
            RewardedVideoManagerImpl proxy = RewardedVideoManagerHolder.instance;
            if (!(proxy != null)) {
                throw new IllegalStateException("Must call init(" + "Context" + ") before calling this method");
            }
            rewardedVideoManager = proxy;
        }

        // The module is initialized first so that provideNativeAdsManager can hand back a manager
        // built from this nativeAdsConfig.
        NativeAdModule.init(application, adsConfig.nativeAdsConfig);
        nativeAdsManager = NativeAdModule.provideNativeAdsManager();
        // Unlike the other managers, the app-open manager is built anew on each construction and
        // is not kept in a holder.
        appOpenAdManager = new AppOpenAdManager2(adsKitWrapper.getAppOpenAdManagerWrapper());
    }

    /**
     * Add an initialisation listener.
     *
     * @param changeListener listener to be set.
     */
    public static void addInitialisationListener(@NonNull InitialisationListener changeListener) {
        sInstance.addInitialisationListenerInternal(changeListener);
    }

    /**
     * Add an initialisation listener.
     *
     * @param changeListener listener to be set.
     */
    private void addInitialisationListenerInternal(InitialisationListener changeListener) {
        // A listener already present is not added again, so it receives each status change once.
        if (initialisationListeners.contains(changeListener)) return;
        initialisationListeners.add(changeListener);
    }

    /**
     * Removes an initialisation listener.
     *
     * @param changeListener listener to be removed.
     */
    public static void removeInitialisationListener(@NonNull InitialisationListener changeListener) {
        sInstance.removeInitialisationListenerInternal(changeListener);
    }


    /**
     * Removes an initialisation listener.
     *
     * @param changeListener listener to be removed.
     */
    private void removeInitialisationListenerInternal(InitialisationListener changeListener) {
        // Removing a listener that is not present leaves the list unchanged.
        initialisationListeners.remove(changeListener);
    }

    /**
     * Configs are tried in a fixed order: interstitial, placement mapper, banner, then native. The
     * first non-null config wins. If its map is empty, iterator().next() throws
     * NoSuchElementException instead of falling through to the next config.
     */
    private String getFirstMediationPlacement(AdsConfig adsConfig) {
        Map<String, String> map;

        InterstitialConfig interstitialConfig = adsConfig.interstitialConfig;
        if (interstitialConfig != null) {
            map = new HashMap<>(interstitialConfig.metaPlacements);
            return extractFirstElement(map);
        }

        PlacementMapper placementMapper = adsConfig.placementMapper;
        if (placementMapper != null) {
            map = new HashMap<>(placementMapper.metaPlacements);
            return extractFirstElement(map);
        }

        BannerConfig bannerConfig = adsConfig.bannerConfig;
        if (bannerConfig != null) {
            map = new HashMap<>(bannerConfig.metaPlacements);
            return extractFirstElement(map);
        }

        NativeAdsConfig nativeAdsConfig = adsConfig.nativeAdsConfig;
        if (nativeAdsConfig != null) {
            return extractFirstElement(nativeAdsConfig.getMetaToMediationPlacement());
        }

        // Reached only when all four configs are null.
        throw new IllegalStateException("There is no metaPlacement in config AdsConfig which can be used.");
    }

    /**
     * Returns the value, the mediation placement, not the key. With a HashMap the "first" entry is
     * whichever key its iteration yields first. For example, {"home" -> "placementA"} returns
     * "placementA".
     */
    private static String extractFirstElement(Map<String, String> map) {
        String fistKey = map.keySet().iterator().next();
        return map.get(fistKey);
    }

    /**
     * A missing class yields null, which getMediation uses to test which mediation artifact is
     * present.
     */
    private static Class<?> classForNameOrNull(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    private static AdsKitWrapper instantiateAdsKitWrapper() {
        // getMediation throws when zero or several mediations are found, so this lookup normally
        // resolves the class already found there.
        Class<?> adsKitClass = classForNameOrNull(getMediation().wrapperFullClassName);
        if (adsKitClass == null) {
            throw new IllegalStateException("Internal adsKit issue. getMediation() should have thrown");
        }
        return instantiateAdsKitWrapper(adsKitClass);
    }

    @NonNull
    public static Mediation getMediation() {
        Mediation mediation = null;
        // Every constant is checked; the exception is thrown as soon as a second class resolves.
        // For example, with both AdsKitHuawei and AdsKitMax present, the MAX iteration finds
        // HUAWEI already chosen and throws.
        for (Mediation current : Mediation.values()) {
            Class<?> clazz = classForNameOrNull(current.wrapperFullClassName);
            if (clazz == null) {
                continue;
            }
            if (mediation != null) {
                throw new IllegalStateException("Your application cannot depends several implementation of ads-kit: Max or HMS (Huawei)");
            }
            mediation = current;
        }

        if (mediation == null) {
            throw new IllegalStateException("No mediation supported. Check your dependencies. You should depend on one mediation: Max or HMS (Huawei)");
        }

        return mediation;
    }

    private static AdsKitWrapper instantiateAdsKitWrapper(Class<?> clazz) {
        try {
            // The wrapper needs a public no-argument constructor. Every reflective failure,
            // including an exception thrown by that constructor, is rethrown as
            // IllegalStateException.
            return (AdsKitWrapper) clazz.getConstructor().newInstance();
        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void addILRDListener(@NonNull ILRDListener ilrdListener) {
        ensureInitCalled();
        // ILRD listeners live in the wrapper, not in AdsKit, so they are managed by the mediation
        // implementation.
        sInstance.adsKitWrapper.addILRDListener(ilrdListener);
    }

    public static void removeILRDListener(@NonNull ILRDListener ilrdListener) {
        ensureInitCalled();
        sInstance.adsKitWrapper.removeILRDListener(ilrdListener);
    }

    public static void addUserConsentListener(@NonNull UserConsentListener userConsentListener) {
        ensureInitCalled();
        // The listener is added to the consent manager the wrapper returns, and only init is
        // required.
        sInstance.adsKitWrapper.getConsentManager().addUserConsentListener(userConsentListener);
    }


    public static void removeUserConsentListener(@NonNull UserConsentListener userConsentListener) {
        ensureInitCalled();
        sInstance.adsKitWrapper.getConsentManager().removeUserConsentListener(userConsentListener);
    }

    /**
     * Displays the consent activity if user consent is required.
     * <p>
     * If user consent is not required, you should call skipConsentCheckStep();
     *
     * @return true if the consent activity was shown, false if user consent is not required
     */
    public static boolean showConsentActivity(@NonNull Activity activity) {
        ensureInitCalled();
        // Allowed from INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2 onward, including every later
        // status.
        ensureReachInitializationStatus("showConsentActivity() failed", InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2);
        // When the wrapper reports that consent is not needed, nothing is shown and false is
        // returned.
        if (!sInstance.adsKitWrapper.shouldAskUserConsent()) return false;

        sInstance.adsKitWrapper.showConsentActivity(activity);
        return true;
    }

    /**
     * Skips the user consent check step.
     */
    public static void skipConsentCheckStep() {
        ensureInitCalled();
        ensureReachInitializationStatus("skipConsentCheckStep() failed", InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2);
        // Requires the same minimum status as showConsentActivity and leaves it to the wrapper to
        // move initialization past the consent step.
        sInstance.adsKitWrapper.skipConsentCheckStep();
    }


}
