/*
 * Holds the app's shared services as lazily built properties, each created on first read and then
 * reused for the life of this object. Every initializer reads its dependencies through the
 * companion instance rather than this, so instance must be assigned before any property is
 * touched, or the !! throws. Reading billingModule pulls in baseConfig and eventModule, analytics
 * pulls in baseConfig and eventLogger, and eventLogger comes from eventModule. The launcher and
 * renderer factories build dynamic-screen parts from SolleVikGraph and keep their result in slots
 * that outlive any one AppComponents.
 */
package app.wiring

import android.app.Application
import android.content.Context
import app.abtest.AbTestConfig
import app.abtest.RemoteAbTestClient
import app.abtest.SharedPrefsAbTestStore
import app.billing.logging.InAppTransactionLogger
import app.context.BaseConfig
import app.eventlog.EventKit
import app.eventlog.EventLogger
import app.launch.SolleVikLauncher
import app.render.ScreenRenderer
import app.screen.SolleVikGraph
import app.di3.ServiceContainer
import com.android.billingclient.api.BillingClient
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.sdk.billingkit.BillingController
import com.ralvalor.sdk.billingkit.BillingManager
import com.ralvalor.sdk.billingkit.BillingModule
import com.ralvalor.sdk.billingkit.BillingServiceCallback
import com.ralvalor.sdk.billingkit.ErrorListener
import com.ralvalor.sdk.billingkit.PurchaseUpdateListener
import com.ralvalor.sdk.billingkit.ServerValidator
import com.ralvalor.sdk.billingkit.Subscription
import util.Preconditions
import java.util.UUID

class AppComponents(val application: Application) {
    companion object {
        /**
         * Every lazy property below dereferences this with !!, so it has to point at a built
         * AppComponents before any of them is read.
         */
        var instance: AppComponents? = null
    }

    // Locator that each component touches before reading the shared instance
    private val core: TimeProvider by lazy { TimeProvider() }

    // A/B test client
    val cache: RemoteAbTestClient by lazy {
        // Reading core only forces the TimeProvider to be built first, here and in the other
        // initializers; its value is dropped.
        core
        val ctx = AppComponents.instance!!.baseConfig
        Preconditions.requireNonNull(ctx)
        val prefs = AbTestConfig(ctx)
        val store = SharedPrefsAbTestStore(ctx.application)
        RemoteAbTestClient(store, prefs)
    }

    // Base context for services
    val baseConfig: BaseConfig by lazy {
        core
        val app = AppComponents.instance!!.application
        // The id lives in a private preferences file named installation_id under the key
        // INSTALLATION_ID_KEY.
        val prefs = app.getSharedPreferences("installation_id", Context.MODE_PRIVATE)
        val installationIdKey = "INSTALLATION_ID_KEY"
        // The first launch finds no value and stores a random UUID; later launches return that
        // stored id until app data is cleared.
        val install = prefs.getString(installationIdKey, null) ?: run {
            val newInst = UUID.randomUUID().toString()
            // commit() writes synchronously, so the id is on disk before BaseConfig is built with
            // it.
            prefs.edit().putString(installationIdKey, newInst).commit()
            newInst
        }
        BaseConfig(app, install)
    }

    // Billing service
    val billingModule: BillingModule by lazy {
        core
        val ctx = AppComponents.instance!!.baseConfig
        val eventModule = AppComponents.instance!!.eventModule
        // Seven subscriptions: six weekly priced from 2.99 to 12.99 and one yearly at 59.99, given
        // as Float.
        val subs = listOf(
            Subscription("gplay.com.mwm.wallpaper.subscription.weekly.03.07.99", "weekly", 7.99f),
            Subscription("gplay.com.mwm.wallpaper.subscription.weekly.03.09.99", "weekly", 9.99f),
            Subscription("gplay.com.mwm.wallpaper.subscription.weekly.03.12.99", "weekly", 12.99f),
            Subscription("gplay.com.mwm.wallpaper.subscription.weekly.03.02.99", "weekly", 2.99f),
            Subscription("gplay.com.mwm.wallpaper.subscription.weekly.03.03.99", "weekly", 3.99f),
            Subscription("gplay.com.mwm.wallpaper.subscription.weekly.03.04.99", "weekly", 4.99f),
            Subscription("gplay.com.mwm.wallpaper.subscription.annually.03.59.99", "yearly", 59.99f)
        )
        val module = BillingModule(ctx, subs)
        val controller = module.getBillingController() as BillingController
        // Connects the billing client the first time the controller is set up
        if (controller.initStatus == 1) {
            controller.setInitStatus(2)
            val storeListener = PurchaseUpdateListener(controller)
            // The casts to ServerValidator and BillingManager throw ClassCastException if the
            // controller holds other types.
            val storeListeners = (controller.purchaseVerifier as ServerValidator).listeners
            if (!storeListeners.contains(storeListener)) {
                storeListeners.add(storeListener)
            }
            val clientWrapper = controller.storeManager as BillingManager
            val clientHolder = clientWrapper.billingClient
            // A missing context or purchases listener aborts with IllegalArgumentException before
            // any BillingClient is built.
            val context = clientHolder.appContext
                ?: throw IllegalArgumentException("Please provide a valid Context.")
            val purchasesUpdateListener = clientHolder.purchasesListener
                ?: throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
            // The new client reports purchase updates to the holder's existing listener and has
            // pending purchases enabled.
            clientHolder.billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdateListener).enablePendingPurchases().build()
            clientHolder.listener = BillingServiceCallback(clientWrapper)
            val purchaseUpdateListeners = clientWrapper.listeners
            // The controller's initTask joins the wrapper's listeners, added only when not already
            // there.
            val purchaseUpdateListener = controller.initTask
            if (!purchaseUpdateListeners.contains(purchaseUpdateListener)) {
                purchaseUpdateListeners.add(purchaseUpdateListener)
            }
            val errorListeners = clientWrapper.pendingListeners
            // ErrorListener is tied to this controller and added to the pending listeners the same
            // way.
            val errorListener = ErrorListener(controller)
            if (!errorListeners.contains(errorListener)) {
                errorListeners.add(errorListener)
            }
            // The connection starts last, after the client, state listener and purchase and error
            // listeners are in place.
            // Once connected, the store's purchases are queried and checked with the server.
            clientWrapper.billingClient.connect { controller.queryPurchases() }
        }
        // Runs whether or not the status check passed, so the transaction logger is registered
        // even when the client was wired earlier.
        val eventLogger = eventModule.logger
        val billingManager = module.getBillingController()
        val transactionLogger = InAppTransactionLogger(eventLogger)
        val billingListeners = (billingManager as BillingController).statusListeners
        if (!billingListeners.contains(transactionLogger)) {
            billingListeners.add(transactionLogger)
        }
        module
    }

    // Dynamic Screen launcher
    val solleVikLauncher: Any? by lazy {
        // The lazy keeps whatever the factory returns, null included.
        SolleVikFactory.create()
    }

    // Dynamic Screen Renderer
    val solleVikRenderer: Any? by lazy {
        ScreenRendererFactory.create()
    }

    // Dynamic Screen module
    val solleVik: Any? by lazy {
        // SolleVik.getDefault() is called once here, and the lazy keeps that first result.
        SolleVikAccessor.get()
    }

    // Event logging service
    val eventLogger: EventLogger by lazy {
        core
        val kitConfig = AppComponents.instance!!.eventModule
        kitConfig.logger
    }

    // Event Module service
    val eventModule: EventKit by lazy {
        core
        val ctx = AppComponents.instance!!.baseConfig
        EventKit(ctx)
    }

    // Analytics service
    val analytics: AnalyticsInitializer by lazy {
        core
        val ctx = AppComponents.instance!!.baseConfig
        val logger = AppComponents.instance!!.eventLogger
        AnalyticsInitializer(ctx, logger)
    }

    // Event Stats service
    val eventStats: ServiceContainer by lazy {
        core
        val config = AppComponents.instance!!.baseConfig
        ServiceContainer(config)
    }

    // Factory object for SolleVik launcher creation
    object SolleVikFactory {
        fun create(): Any? {
            // The launcher is built on first use and stored on SolleVik, and later calls
            // return the stored one.
            if (SolleVik.screenLauncher == null) {
                // The graph's screen provider, action executor and layout resolver are read only
                // when no launcher is stored yet.
                val screenProvider = SolleVikGraph.screenProvider()
                val actionExecutor = SolleVikGraph.actionExecutor()
                val layoutResolver = SolleVikGraph.configuration().layoutResolver
                SolleVik.screenLauncher = SolleVikLauncher(layoutResolver, actionExecutor, screenProvider)
            }
            return SolleVik.screenLauncher
        }
    }

    // Factory object for Screen Renderer creation
    object ScreenRendererFactory {
        /**
         * Held in the factory object itself, so one renderer is shared by every AppComponents
         * instance.
         */
        private var screenRenderer: ScreenRenderer? = null

        fun create(): Any? {
            // The renderer is built once and stored on SolleVik, so later calls return the
            // same object.
            if (screenRenderer == null) {
                val screenProvider = SolleVikGraph.screenProvider()
                // The graph check runs after the screen provider is read and before the tracker is
                // read.
                SolleVikGraph.requireInitialized()
                val screenTracker = SolleVikGraph.getAnalyticsTracker()
                screenRenderer = ScreenRenderer(screenProvider, screenTracker)
            }
            return screenRenderer
        }
    }

    // Accessor for the SolleVik module
    object SolleVikAccessor {
        fun get(): Any? {
            // Nothing is kept here; each call asks SolleVik again.
            return SolleVik.getDefault()
        }
    }
}
