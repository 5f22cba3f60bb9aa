/*
 * Implements AdsKitWrapper on top of the AppLovin MAX SDK. initialize stores the config, builds
 * the tracking reporter and the ad managers, then starts the SDK and moves
 * initializationStatusField through the GDPR and mediation steps. Consent is settled automatically
 * when the consent manager reports it is not required. Otherwise the app settles it through
 * showConsentActivity or skipConsentCheckStep, and both paths end in notifySdkInitializationEnded.
 * The ad managers share one tracking reporter and one impression-data notifier. initialize must
 * run before any member that reads adsConfig, the tracking reporter or the lateinit wrappers, or
 * that member throws.
 */
package com.ralvalor.sdk.adskit

import solrivia.AdLoader
import solrivia.AdsNetworkBridge
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.annotation.Keep
import androidx.annotation.MainThread
import ads.appopen.MaxAppOpenAdManagerWrapper
import ads.banner.BannerManager
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.ralvalor.sdk.adskit.consent.ConsentManager
import com.ralvalor.sdk.adskit.ilrd.ILRDListener
import consent.AppLovinConsentManager
import impressions.ImpressionDataNotifier
import impressions.ImpressionDataNotifierImpl
import app.interstitial.MaxInterstitialManager
import app.nativeads.NativeAdWrapper
import norrerio.events.NorreRioEventListener
import norrerio.events.NorreRioEventReporter
import app.analytics.request.HttpJsonRequester
import ads.rewarded.MaxRewardedVideoManager
import app.tracking.ads.AdsEventBuffer
import app.tracking.ads.AdsHandlerDispatcher

@Keep
class AdsKitMax : AdsKitWrapper {

    // --- Private variables --- //

    /**
     * [callback] is the callback set by the user of the lib.
     * You know when the initialization status has changed for consent or end of initialization.
     */
    private var callback: AdsKitWrapper.InitializationCallback? = null

    /**
     * [initializationStatusField] is the current status of initialization. The steps are:
     *  - [AdsKit.InitializationStatus.IDLE_0] if nothing is done.
     *  - [AdsKit.InitializationStatus.INITIALIZING_GDPR_1] GDPR is checking.
     *  - [AdsKit.InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2] GDPR need to be
     *  checked by the app user.
     *  - [AdsKit.InitializationStatus.INITIALIZING_GDPR_DISPLAYING_3] Consent is being displayed.
     *  - [AdsKit.InitializationStatus.INITIALIZING_MEDIATION_4] Mediation is initializing.
     *  - [AdsKit.InitializationStatus.INITIALIZED_5] Mediation is initialized.
     *
     * Note: step [AdsKit.InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2] is used only in
     * case the consent manager reports that consent is required.
     */
    private var initializationStatusField = AdsKit.InitializationStatus.IDLE_0

    /**
     * Stays null until setupAdsPerformanceTrackingManagerField assigns it during initialize, and
     * is never reset afterwards.
     */
    private var adsPerformanceTrackingManagerField: NorreRioEventListener? = null

    /**
     * This getter throws instead of returning null, so any manager built before initialize fails
     * at construction.
     */
    private val adsPerformanceTrackingManager: NorreRioEventListener
        get() = adsPerformanceTrackingManagerField ?: throw NullPointerException("adsPerformanceTrackingManager null. Call initialize first.")

    /**
     * [adsConfig] is the AdsConfig set up with initialize function.
     */
    private var adsConfig: AdsConfig? = null

    /**
     * Built on the first read of bannerManagerWrapper. Because the factory reads
     * adsPerformanceTrackingManager, that first read must come after initialize.
     */
    private val bannerManagerWrapperInternal: AdsKitWrapper.BannerManagerWrapper by lazy {
        createBannerManagerWrapper()
    }

    /**
     * Same lazy pattern and the same requirement as the banner wrapper: the first read must come
     * after initialize.
     */
    private val interstitialManagerWrapperInternal: AdsKitWrapper.InterstitialManagerWrapper by lazy {
        createInterstitialManagerWrapper()
    }

    /**
     * A single instance, so add/removeILRDListener work on the same notifier that every manager
     * receives. It does not depend on adsConfig.
     */
    private val ilrdManager: ImpressionDataNotifier by lazy {
        ImpressionDataNotifierImpl()
    }

    /**
     * Assigned only in initialize. Reading rewardedVideoManagerWrapper earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rewardedVideoManagerWrapperInternal: AdsKitWrapper.RewardedVideoManagerWrapper

    /**
     * Assigned only in initialize. Reading appOpenAdManagerWrapper earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appOpenAdManagerWrapperInternal: AdsKitWrapper.AppOpenAdManagerWrapper

    /**
     * One AdLoader shared by the banner, interstitial and rewarded managers.
     */
    private val adNetworkInterceptorManager: AdLoader by lazy {
        createAdNetworkInterceptor()
    }

    // --- Override variables --- //

    override val appOpenAdManagerWrapper: AdsKitWrapper.AppOpenAdManagerWrapper
        get() = appOpenAdManagerWrapperInternal

    override val bannerManagerWrapper: AdsKitWrapper.BannerManagerWrapper
        get() = bannerManagerWrapperInternal

    /**
     * [consentManager] will provide consent information for the user.
     */
    override lateinit var consentManager: ConsentManager
        /**
         * Only initialize assigns it, using either the caller's manager or an
         * AppLovinConsentManager fallback.
         */
        private set

    override val initializationStatus: AdsKit.InitializationStatus
        get() = initializationStatusField

    override val interstitialManagerWrapper: AdsKitWrapper.InterstitialManagerWrapper
        get() = interstitialManagerWrapperInternal

    override val rewardedVideoManagerWrapper: AdsKitWrapper.RewardedVideoManagerWrapper
        get() = rewardedVideoManagerWrapperInternal

    // --- Construction --- //

    private fun createBannerManagerWrapper(): AdsKitWrapper.BannerManagerWrapper = BannerManager(
        adsPerformanceTrackingManager,
        ilrdManager,
        adNetworkInterceptorManager
    )

    private fun createInterstitialManagerWrapper(): AdsKitWrapper.InterstitialManagerWrapper = MaxInterstitialManager(
        adsPerformanceTrackingManager,
        ilrdManager,
        adNetworkInterceptorManager
    )

    private fun createAdNetworkInterceptor(): AdLoader = AdsNetworkBridge()

    private fun createRewardedVideoManagerWrapper(
        application: Application
    ): AdsKitWrapper.RewardedVideoManagerWrapper = MaxRewardedVideoManager(
        adsPerformanceTrackingManager,
        application,
        ilrdManager,
        adNetworkInterceptorManager
    )

    /**
     * Unlike the banner, interstitial and rewarded managers, the app-open manager receives no
     * AdLoader.
     */
    private fun createAppOpenAdWrapper(
        application: Application
    ): AdsKitWrapper.AppOpenAdManagerWrapper =
        MaxAppOpenAdManagerWrapper(
            adsPerformanceTrackingManager,
            application,
            ilrdManager
        )

    /**
     * The native wrapper also gets no AdLoader. It is bound to both the app placement name and its
     * mediation placement name.
     */
    private fun createCustomNativeAdWrapper(
        application: Application,
        placementName: String,
        mediationPlacementName: String
    ): AdsKitWrapper.CustomNativeAdWrapper = NativeAdWrapper(
        application,
        adsPerformanceTrackingManager,
        ilrdManager,
        placementName,
        mediationPlacementName,
    )

    // --- Public methods --- //

    override fun initialize(
        mediationPlacement: String,
        adsConfig: AdsConfig,
        consentManager: ConsentManager?,
        callback: AdsKitWrapper.InitializationCallback
    ) {
        // Any status other than IDLE_0 means initialize already ran. No transition in this class
        // returns to IDLE_0, so later calls are ignored.
        if (initializationStatusField != AdsKit.InitializationStatus.IDLE_0) {
            return
        }
        // Save config first
        this.adsConfig = adsConfig
        // The callback is stored before any status change, so every later transition can notify
        // it.
        this.callback = callback

        // This must come before the wrapper creation below, because each manager constructor reads
        // adsPerformanceTrackingManager.
        setupAdsPerformanceTrackingManagerField(adsConfig)

        // Set gdpr state initializing
        setInitializationStatus(AdsKit.InitializationStatus.INITIALIZING_GDPR_1, false)

        // Then init
        val baseConfig = adsConfig.baseConfig
        val application = baseConfig.application

        // The rewarded and app-open wrappers are created eagerly here, while the banner and
        // interstitial wrappers are created lazily.
        rewardedVideoManagerWrapperInternal = createRewardedVideoManagerWrapper(application)
        appOpenAdManagerWrapperInternal = createAppOpenAdWrapper(application)

        // A null consentManager argument falls back to AppLovinConsentManager, built from the same
        // application.
        val consentManagerNonNull = consentManager ?: AppLovinConsentManager(application)
        this.consentManager = consentManagerNonNull
        // baseConfig.buildTag becomes the SDK user identifier.
        initializeMediation(application, consentManagerNonNull, baseConfig.buildTag)
    }

    /**
     * The null guard makes the reporter a one-time creation.
     */
    private fun setupAdsPerformanceTrackingManagerField(adsConfig: AdsConfig) {
        // Already set
        if (adsPerformanceTrackingManagerField != null) {
            return
        }

        // Events flow through AdsEventBuffer with HttpJsonRequester. The dispatcher holds a
        // main-looper Handler and a Handler on a HandlerThread named
        // ads_performance_tracking_sender, which is started here.
        adsPerformanceTrackingManagerField = NorreRioEventReporter(
            AdsEventBuffer(
                HttpJsonRequester(),
                adsConfig.baseConfig,
                AdsHandlerDispatcher(
                    Handler(Looper.getMainLooper()),
                    Handler(
                        HandlerThread("ads_performance_tracking_sender").apply { start() }.looper
                    )
                )
            ),
            adsConfig.baseConfig,
        )
    }

    override fun skipConsentCheckStep() {
        // Lets the app finish initialization without showing the consent form. It is valid only
        // while the status is WAITING_2, and any other status throws.
        if (initializationStatus != AdsKit.InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2) {
            throw IllegalStateException("You must call \"skipConsentCheckStep\" only when initialization status is \"INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2\"")
        }
        notifySdkInitializationEnded()
    }

    override fun setUserConsent(consent: Boolean) {
        // A missing adsConfig is taken to mean initialize has not run. The consent flag is written
        // to AppLovinPrivacySettings with the application context.
        val applicationContext = adsConfig?.baseConfig?.application?.applicationContext
            ?: throw IllegalStateException("Application Context is null. Have you called AdsKit.init(adsConfig)?")

        AppLovinPrivacySettings.setHasUserConsent(consent, applicationContext)
    }

    override fun shouldAskUserConsent(): Boolean {
        // Returns true only from the moment loadConsentRequirement reports true until the app
        // shows consent or skips it.
        return initializationStatus == AdsKit.InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2
    }

    @MainThread
    override fun showConsentActivity(
        activity: Activity
    ) {
        // The status becomes DISPLAYING_3, and the callback is notified before the form is
        // requested.
        setInitializationStatus(AdsKit.InitializationStatus.INITIALIZING_GDPR_DISPLAYING_3)

        // Both outcomes finish initialization. The first lambda stores the returned consent flag
        // before finishing, and the second finishes without storing anything.
        consentManager.tryToShow(
            activity,
            {
                setUserConsent(it)
                notifySdkInitializationEnded()
            },
            {
                // Still notify user task is done. We can continue anyway
                notifySdkInitializationEnded()
            }
        )
    }

    /**
     * Each SDK helper resolves the AppLovinSdk instance from the stored application and throws
     * NullPointerException if initialize has not run.
     */
    override fun setMuted(muted: Boolean) {
        val adsConfigNonNull = adsConfig ?: throw NullPointerException("Initialize adsKit first")
        val sdk = AppLovinSdk.getInstance(adsConfigNonNull.baseConfig.application)

        sdk.settings.setMuted(muted)
    }

    override fun showCreativeDebugger() {
        val adsConfigNonNull = adsConfig ?: throw NullPointerException("Initialize adsKit first")
        val sdk = AppLovinSdk.getInstance(adsConfigNonNull.baseConfig.application)
        sdk.showCreativeDebugger()
    }

    override fun showMediationDebugger() {
        val adsConfigNonNull = adsConfig ?: throw NullPointerException("Initialize adsKit first")
        val sdk = AppLovinSdk.getInstance(adsConfigNonNull.baseConfig.application)
        sdk.showMediationDebugger()
    }

    /**
     * Delegates to the shared notifier and needs no prior initialize, since ilrdManager is
     * independent of adsConfig.
     */
    override fun addILRDListener(listener: ILRDListener) {
        ilrdManager.addILRDListener(listener)
    }

    override fun removeILRDListener(listener: ILRDListener) {
        ilrdManager.removeILRDListener(listener)
    }

    override fun createCustomNativeAdWrapper(
        placementName: String?
    ): AdsKitWrapper.CustomNativeAdWrapper {
        // Checks run in this order: placement non-null, initialize done, native config present,
        // mapping found. For example, placementName "home" with no "home" key in
        // getMetaToMediationPlacement() ends in IllegalStateException.
        if (placementName == null) {
            throw NullPointerException("Placement cannot be null.")
        }
        val adsConfigNonNull = adsConfig ?: throw NullPointerException("Initialize adsKit first")
        val nativeAdsConfig = adsConfigNonNull.nativeAdsConfig
            ?: throw NullPointerException("No native ads config.")
        val mediationPlacement = nativeAdsConfig.getMetaToMediationPlacement()
            .get(placementName) ?: throw IllegalStateException("No mediation placement found for placement $placementName.")

        return createCustomNativeAdWrapper(
            adsConfigNonNull.baseConfig.application,
            placementName,
            mediationPlacement
        )
    }

    // --- Internal methods --- //

    @MainThread
    private fun setInitializationStatus(
        newValue: AdsKit.InitializationStatus,
        shouldNotifyCallback: Boolean = true
    ) {
        val oldValue = initializationStatusField.value
        initializationStatusField = newValue
        // The only call with shouldNotifyCallback false is the GDPR_1 step inside initialize, so
        // the callback hears every transition after it.
        if (shouldNotifyCallback) {
            callback?.onInitializationStatusChanged()
        }
    }

    private fun initializeMediation(
        context: Context,
        consentManager: ConsentManager,
        userId: String
    ) {
        // The user identifier and mediation provider are set before initializeSdk, so they are in
        // place when the SDK initializes.
        val sdk = AppLovinSdk.getInstance(context)

        sdk.setUserIdentifier(userId)
        sdk.mediationProvider = "max"

        // Once the SDK is configured, ask the consent manager whether the app has to check consent
        sdk.initializeSdk { _ ->
            consentManager.loadConsentRequirement {
                // true pauses the flow at WAITING_2 until the app calls showConsentActivity or
                // skipConsentCheckStep. false goes straight through MEDIATION_4 to INITIALIZED_5.
                if (it) {
                    setInitializationStatus(
                        AdsKit.InitializationStatus.INITIALIZING_GDPR_WAITING_APP_TO_CHECK_2
                    )
                } else {
                    notifySdkInitializationEnded()
                }
            }
        }
    }

    @MainThread
    internal fun notifySdkInitializationEnded() {
        // These are two back-to-back transitions, so the callback fires twice: once for
        // MEDIATION_4, then once for INITIALIZED_5.
        setInitializationStatus(AdsKit.InitializationStatus.INITIALIZING_MEDIATION_4)
        // We could add more stuff before well initialized state but none for the moment.
        setInitializationStatus(AdsKit.InitializationStatus.INITIALIZED_5)
    }
}
