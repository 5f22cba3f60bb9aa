/*
 * Checks that an owned subscription unlocks the full version at startup and is then validated by a
 * loopback backend. startBilling wires the billing module by hand: listeners are attached before
 * the client connects, and the connection's callback queries purchases. FullVersionManagerImpl
 * reads the controller's state. The purchase is declared in the static
 * BillingClient.ownedPurchases list, which tearDown clears along with stopping the server.
 */
package com.ralvalor.sdk.billingkit

import android.app.Application
import android.content.Context
import app.context.BaseConfig
import app.gift.PreferencesGiftStore
import backendstub.LoopbackBackend
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import fullversion.FullVersionManagerImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullVersionPurchaseTest {

    private val app = RuntimeEnvironment.getApplication()
    private val weekly = "gplay.com.mwm.wallpaper.subscription.weekly.03.07.99"
    /**
     * Started when the test instance is created, which JUnit does once per test, so each test gets
     * its own server.
     */
    private val server = LoopbackBackend.validation().start()

    @After
    fun tearDown() {
        BillingClient.ownedPurchases.clear()
        server.stop()
    }

    /** The start's billing set-up as app.wiring.AppComponents.billingModule does it. */
    private fun startBilling(): Pair<BillingController, FullVersionManagerImpl> {
        val module = BillingModule(BaseConfig(app, "install-1"), listOf(Subscription(weekly, "weekly", 7.99f)))
        val controller = module.getBillingController() as BillingController
        // The listeners and the client are attached before connect(), so the purchases that query
        // returns reach the validator and the init task.
        val manager = controller.storeManager as BillingManager
        (controller.purchaseVerifier as ServerValidator).listeners.add(PurchaseUpdateListener(controller))
        manager.billingClient.billingClient = BillingClient.newBuilder(app)
            .setListener(manager.billingClient.purchasesListener).enablePendingPurchases().build()
        manager.billingClient.listener = BillingServiceCallback(manager)
        manager.listeners.add(controller.initTask)
        manager.billingClient.connect { controller.queryPurchases() }
        val fullVersion = FullVersionManagerImpl(controller, PreferencesGiftStore(app.getSharedPreferences("gifts", Context.MODE_PRIVATE)))
        // Delivers the connection and query callbacks that connect() posted.
        shadowOf(Looper.getMainLooper()).idle()
        return controller to fullVersion
    }

    @Test
    fun paidStoreUnlocksFullVersionAfterRestoreAndIsValidated() {
        // Purchase state 0, already acknowledged, of the weekly subscription type, with an empty
        // signature.
        BillingClient.ownedPurchases += Purchase(
            """{"productId":"$weekly","purchaseToken":"token-1","purchaseState":0,"acknowledged":true,"type":"subs"}""", "")
        val (controller, fullVersion) = startBilling()

        // The unlock holds as soon as the restore has run, before server validation has finished.
        assertTrue(fullVersion.isFullVersionUnlocked())
        val deadline = System.currentTimeMillis() + 5000
        // Validation goes over HTTP on another thread and posts back, so the loop sleeps and
        // drains the looper until initStatus is 3, for up to five seconds.
        while (controller.initStatus != 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Exactly one request reached the server, and it carried the purchase token.
        assertTrue(server.received.single().contains("token-1"))
        assertEquals(listOf("token-1"), (controller.verifiedPurchaseStore as VerifiedPurchaseStore).loadTransactions().map { it.token })
    }
}
