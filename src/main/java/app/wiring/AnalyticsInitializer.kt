/*
 * Sets up crash reporting and analytics user ids, then builds the dynamic-screen graph, Google
 * sign-in, lifecycle logging and session heartbeat when initialize() runs. It pulls the base
 * config, event module and billing module from AppComponents.instance, which must already be
 * assigned or the !! throws. Billing status changes feed a ChangeNotifier whose observer list is
 * the same list the PurchaseFlow holds, and that flow, the screen configuration and the composed
 * trackers are handed to SolleVikGraph. The graph, Google auth, sessions config, heartbeat module
 * and foreground tracker are each created only while their instance slot is null, so a repeated
 * call keeps the first objects.
 */
package app.wiring

import android.content.Context
import app.billing.PurchaseFlow
import app.billing.ChangeNotifier
import app.billing.SolleVikTracker
import app.billing.SkuDetailsProvider
import app.billing2.AnalyticsTracker
import app.billing2.ConfigHolder
import app.billing2.ScreenConfig
import app.billing2.ViewConfig
import app.context.BaseConfig
import app.eventlog.EventLogger
import heartbeat.ForegroundTracker
import heartbeat.HeartbeatModule
import app.imageloading.GlideImageLoader
import app.lifecycle.LifecycleLogger
import app.screen.SolleVikGraph
import sessions.SessionsKitConfig
import util.Preconditions as Checks
import app.patch.ConfigChangeObserver
import auth.google.GoogleAuthGraph
import com.ralvalor.wallpaper.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.ralvalor.android.sdk.dynamic_screen.main.Callback2
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.sdk.billingkit.BillingController
import com.ralvalor.sdk.billingkit.BillingModule

/**
 * Initializes analytics, dynamic screens and session tracking
 */
class AnalyticsInitializer(
    private val baseConfig: BaseConfig,
    private val eventLogger: EventLogger
) : AppInitializer {

    override fun initialize() {
        // Report the installation id as user id, trimmed and capped at 1024 characters
        val analyticsKit = FirebaseCrashlytics.getInstance()
        // The installation id may be null, and in that case the null goes to setUserId unchanged.
        var userId: String? = baseConfig.installationId
        if (userId != null) {
            // Strips every leading and trailing character with a code up to the space character,
            // control characters included, so "\t abc\n" becomes "abc".
            userId = userId.trim { it <= ' ' }
            // Keeps only the first 1024 characters, so a 1500-character id is cut to indices 0
            // through 1023.
            if (userId.length > 1024) {
                userId = userId.substring(0, 1024)
            }
        }
        analyticsKit.setUserId(userId)

        // Get FirebaseAnalytics instance and set user ID
        val application = baseConfig.application
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        val installationId = baseConfig.installationId
        // Analytics gets the raw installation id, without the trimming and length cap applied for
        // Crashlytics above.
        firebaseAnalytics.setUserId(installationId)

        // Each read dereferences AppComponents.instance with !!, and reading these lazy properties
        // builds them on first access.
        val config = AppComponents.instance!!.baseConfig
        val eventModule = AppComponents.instance!!.eventModule
        val billingModule = AppComponents.instance!!.billingModule

        val billingManager = billingModule.getBillingController()
        // The object has no body, so every member of AbTestResultListener keeps its interface
        // default.
        val flowCallback = object : BillingModule.AbTestResultListener {}
        // The same list goes to both ChangeNotifier and PurchaseFlow, so observers added through
        // one are seen by the other.
        val pendingPurchases = ArrayList<ConfigChangeObserver>()
        val purchaseRecorder = ChangeNotifier(pendingPurchases)
        // The cast throws ClassCastException if the module returns a controller of another type.
        val billingController = billingManager as BillingController
        val billingListeners = billingController.statusListeners
        // The notifier is added only if no equal listener is already registered on the controller.
        if (!billingListeners.contains(purchaseRecorder)) {
            billingListeners.add(purchaseRecorder)
        }
        val purchaseFlow = PurchaseFlow(billingController, flowCallback, pendingPurchases)

        val context: Context = config.application
        // Removes every ".dev" occurrence, not only a suffix: "com.a.dev" becomes "com.a", and
        // "com.devtools" becomes "comtools".
        val applicationId = config.applicationId.replace(".dev", "")

        // Every screen layout id must be set
        fun toViewConfigs(layoutIds: List<Int>): ArrayList<ViewConfig> {
            // Wraps each id as a type-1 ViewConfig with an empty map, keeping input order; an
            // empty list gives an empty result.
            val viewConfigs = ArrayList<ViewConfig>()
            for (layoutId in layoutIds) {
                // A zero id stops the whole setup with IllegalStateException, so the ids after it
                // are never wrapped.
                if (layoutId == 0) {
                    throw IllegalStateException("Should not be zero")
                }
                viewConfigs.add(ViewConfig(1, layoutId, HashMap<Any, Any>()))
            }
            return viewConfigs
        }

        // The base and variant lists share their first two ids and differ only in the third; the
        // two other lists hold the same three ids.
        val layoutIds = listOf(2131558723, 2131558724, 2131558726)
        val layoutIdsVariant = listOf(2131558723, 2131558724, 2131558727)
        val defaultLayoutId = 2131558722
        val otherLayoutIds = listOf(2131558732, 2131558733, 2131558734)
        val otherLayoutIdsVariant = listOf(2131558732, 2131558733, 2131558734)
        // Store screens are looked up by name and use type 2, unlike the type-1 configs built by
        // toViewConfigs.
        val storeViews = HashMap<Any, Any>(
            mapOf(
                "store" to ViewConfig(2, 2131558738, HashMap<Any, Any>()),
                "store_no_free_trial" to ViewConfig(2, 2131558739, HashMap<Any, Any>()),
                "splash_store" to ViewConfig(2, 2131558735, HashMap<Any, Any>())
            )
        )
        // Each conversion throws on a zero id, so a bad list fails here before ScreenConfig is
        // built.
        val otherLayoutViews = toViewConfigs(otherLayoutIds)
        val layoutViews = toViewConfigs(layoutIds)
        val otherVariantViews = toViewConfigs(otherLayoutIdsVariant)
        val variantViews = toViewConfigs(layoutIdsVariant)
        if (defaultLayoutId == 0) {
            throw IllegalStateException("Should not be zero")
        }
        val defaultView = ViewConfig(1, defaultLayoutId, HashMap<Any, Any>())
        // Arguments go as base views, other views, base variant, other variant, which is not the
        // order they were built in above.
        val screenConfig = ScreenConfig(true, true, 2, layoutViews, otherLayoutViews, variantViews, otherVariantViews, null, defaultView, storeViews)

        // The same listener is both one of the composed trackers and a separate SolleVikGraph
        // argument.
        val screenEventAdapter = SplashStoreScreenListener()
        val fallbackScreen = Callback2.NoOpCallback()
        val trackers = listOf<AnalyticsTracker>(
            SolleVikTracker(config, billingModule.getBillingController(), eventModule.logger),
            RegisterGoogleAction(),
            screenEventAdapter
        )
        // Google sign-in for the screens' register-Google action, with the app's web client id.
        if (GoogleAuthGraph.instance == null) {
            GoogleAuthGraph.instance = GoogleAuthGraph(context, context.getString(R.string.google_sign_in_client_id))
        }
        // Wraps the three trackers into one listener that is passed to the graph.
        val theActionManager = CompositeScreenEventListener(trackers)
        val loader = GlideImageLoader()
        val skuDetailsProvider = SkuDetailsProvider(config.application, billingModule.getBillingController())
        val screenLauncher = SolleVik.screenLauncher
        val extraModules = ArrayList<Any>()
        Checks.requireNonNull(context)
        val versionName = config.versionName
        Checks.requireNonNull(versionName)
        val buildTag = config.buildTag
        Checks.requireNonNull(buildTag)
        val configInstallationId = config.installationId
        Checks.requireNonNull(configInstallationId)
        if (SolleVikGraph.instance == null) {
            // On a repeat call the stored graph is kept, and the config, flow and trackers built
            // above in this call are not handed to it.
            SolleVikGraph.instance = SolleVikGraph(context.applicationContext, versionName, buildTag, applicationId, configInstallationId, screenConfig, loader, extraModules, skuDetailsProvider, purchaseFlow, screenEventAdapter, fallbackScreen, theActionManager)
        }

        // Create a ConfigHolder implementation for OpenPresenter
        val holder = ConfigHolder()
        // Wire the config holder to the OpenPresenter
        SolleVikGraph.openPresenter().configHolder = holder

        // Log activity lifecycle events
        application.registerActivityLifecycleCallbacks(LifecycleLogger(eventLogger))

        // Track application start
        AppComponents.instance!!.eventLogger.dispatch("application_start", "")

        // Must exist before the heartbeat module below, which reads it with !!.
        if (SessionsKitConfig.instance == null) {
            SessionsKitConfig.instance = SessionsKitConfig()
        }

        // Start Heartbeat session tracking
        // Created only once. Emitter and sender below come from whichever module is stored,
        // possibly one from an earlier call.
        if (HeartbeatModule.instance == null) {
            HeartbeatModule.instance = HeartbeatModule(baseConfig, SessionsKitConfig.instance!!)
        }
        val emitter = HeartbeatModule.instance!!.emitter.value
        val sender = HeartbeatModule.instance!!.sender.value
        // Registered once; later calls leave the first tracker with the emitter and sender it was
        // given.
        if (ForegroundTracker.instance == null) {
            ForegroundTracker.instance = ForegroundTracker(application, emitter, sender)
        }
    }
}
