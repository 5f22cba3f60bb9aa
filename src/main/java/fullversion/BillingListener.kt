/*
 * Bridges billing product updates to full-version listeners: each product list change calls every
 * listener's onChanged, without looking at which products changed.
 */
package fullversion

import com.ralvalor.sdk.billingkit.BillingCallbacks
import com.ralvalor.sdk.billingkit.PurchasedProduct
import java.util.ArrayList

class BillingListener(private val manager: FullVersionManagerImpl) :
	BillingCallbacks.ProductsListener {
	
	override fun onProductsUpdated(list: ArrayList<PurchasedProduct>) {
		val listeners = manager.listeners
		for (listener in listeners) listener.onChanged()
	}
	
	override fun onLoadingChanged(isLoading: Boolean) {
		// Not used
	}
}
