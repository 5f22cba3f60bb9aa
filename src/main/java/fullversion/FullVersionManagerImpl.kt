/*
 * Decides full-version access from gifts and purchased subscriptions. It passes changes from both
 * sources to its listeners through a BillingListener and a FullVersionGiftListener, which it
 * registers when it is built.
 */
package fullversion

import app.gift.GiftStore
import com.ralvalor.sdk.billingkit.BillingCallbacks
import com.ralvalor.sdk.billingkit.BillingController
import com.ralvalor.sdk.billingkit.PurchasedProduct
import com.ralvalor.sdk.billingkit.Subscription

class FullVersionManagerImpl(
    private val billingManager: BillingCallbacks,
    private val fullVersionGiftManager: GiftStore
) : FullVersionManager {

     val listeners: MutableList<FullVersionManager.FullVersionListener> = ArrayList()

    init {
        val billingListener = BillingListener(this)
        // The billing callbacks must really be a BillingController, or this cast, like the one in
        // isFullVersionUnlocked, throws ClassCastException.
        val productsListeners = (billingManager as BillingController).productListeners
        if (!productsListeners.contains(billingListener)) {
            productsListeners.add(billingListener)
        }
        fullVersionGiftManager.addListener(FullVersionGiftListener(this))
    }

    override fun isFullVersionUnlocked(): Boolean {
        // Gifts are checked before billing, and any gift unlocks: one gift with no purchases gives
        // true.
        if (!fullVersionGiftManager.getGifts().isEmpty()) {
            return true
        }
        val billingController = billingManager as BillingController
        // The values are copied into a new list before the loop. One purchased Subscription among
        // them is enough to return true.
        val billingProducts: List<PurchasedProduct> =
            ArrayList(billingController.productDetailsBySku.values)
        for (billingProduct in billingProducts) {
            if (billingProduct.product is Subscription) {
                return true
            }
        }
        return false
    }

    override fun removeListener(listener: FullVersionManager.FullVersionListener) {
        listeners.remove(listener)
    }

    override fun addListener(listener: FullVersionManager.FullVersionListener) {
        if (listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

}
