/*
 * Connects the app's store-client interface to a billing controller. launchPurchaseFlow wraps the
 * controller, product id and completion listener in a BillingSession and registers the session's
 * listener on the controller once. When the controller is sandboxed, it then schedules a simulated
 * purchase after 3.5 seconds. Otherwise it looks up the product, builds a SKU-details query of
 * type "subs" or "inapp", and starts the billing flow inside the store client's connect callback.
 * reportError grants a gift through the app graph and completes the offer, while isConnected and
 * isInitialized read controller state.
 */
package app.billing

import android.app.Activity
import app.billing2.StoreClient
import app.di.AppGraph
import app.patch.ConfigChangeObserver
import app.screen.action2.BuyCompletion
import app.gift.GiftStore
import app.screen.action2.PremiumPassOffer
import util.Preconditions as ArgumentChecks
import com.ralvalor.sdk.billingkit.BillingCallbacks
import com.ralvalor.sdk.billingkit.BillingController
import com.ralvalor.sdk.billingkit.FakePurchaseTask
import com.ralvalor.sdk.billingkit.BillingManager
import com.ralvalor.sdk.billingkit.BillingModule
import com.ralvalor.sdk.billingkit.Product
import com.ralvalor.sdk.billingkit.Subscription
import com.android.billingclient.api.SkuDetailsParams

class PurchaseFlow(billingClient: BillingController,
                   private val abListener: BillingModule.AbTestResultListener,
                   private val listeners: ArrayList<ConfigChangeObserver>) : StoreClient {

    /**
     * Stored under the BillingCallbacks type, so the other methods cast it back to
     * BillingController. The cast holds because the constructor only accepts a BillingController.
     */
    private val billingClient: BillingCallbacks = billingClient

    override fun reportError(listener: PremiumPassOffer) {
        // AppGraph.current must already be set, or the !! throws before any gift is added and
        // markCompleted is never reached.
        val appGraph = AppGraph.current!!
        (appGraph.giftStore.value as GiftStore).addSolleVikGift()
        listener.markCompleted()
    }

    override fun launchPurchaseFlow(activity: Activity, productId: String, listener: BuyCompletion) {
        val notifier = BillingSession(billingClient, productId, listener)
        val billingKit = notifier.billingKit as BillingController

        val productListeners = billingKit.productListeners
        val purchaseListener = notifier.listener
        // The membership check stops repeated launches with the same session listener from
        // registering it twice.
        if (!productListeners.contains(purchaseListener)) {
            productListeners.add(purchaseListener)
        }
        ArgumentChecks.checkNotNull(activity)
        val sku = notifier.productId
        ArgumentChecks.checkNotNull(sku)
        // In sandbox mode the return skips the catalog lookup and the store connection entirely.
        if (billingKit.sandboxed) {
            billingKit.mainHandler.postDelayed(
                FakePurchaseTask(billingKit, sku), 3500)
            return
        }
        // An sku missing from the catalog fails the launch with an IllegalStateException instead
        // of querying the store.
        val productConfig: Product = billingKit.productCatalog.findProduct(sku)
            ?: throw IllegalStateException("No products found for sku: $sku")
        val storeManager = billingKit.storeManager as BillingManager
        // A Subscription product queries as "subs" and every other product as "inapp".
        val skuType = if (productConfig is Subscription) "subs" else "inapp"
        val skus = ArrayList<String>()
        skus.add(productConfig.sku)
        val paramsBuilder = SkuDetailsParams.newBuilder()
        paramsBuilder.setSkusList(ArrayList(skus))
        paramsBuilder.setType(skuType)
        val params = paramsBuilder.build()
        // The billing flow is only launched from the lambda handed to connect, not directly here.
        storeManager.billingClient.connect { storeManager.launchBillingFlow(productConfig, activity, params) }
    }

    override fun registerListener(listener: ConfigChangeObserver) {
        val list = listeners
        // Adding the same observer again is a no-op, so each observer appears at most once.
        if (list.contains(listener)) return
        list.add(listener)
    }

    override fun isConnected(): Boolean {
        return (billingClient as BillingController).syncing
    }

    override fun isInitialized(): Boolean {
        // True only when initStatus equals 3; any other value reads as not initialized.
        return (billingClient as BillingController).initStatus == 3
    }
}
