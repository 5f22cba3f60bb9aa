/*
 * Forwards store purchase updates to the billing controller. Listeners are notified first, then
 * the controller's init status is moved to 3, and then product details are refreshed.
 */
package com.ralvalor.sdk.billingkit;

import java.util.List;

public final class PurchaseUpdateListener implements PurchaseUpdates.PurchaseUpdatesListener {

    public final BillingController manager;

    public PurchaseUpdateListener(BillingController manager) {
        this.manager = manager;
    }

    @Override
    public final void onPurchasesUpdated(List<PurchaseUpdates.Purchase> purchases, boolean isValidOrRestored) {

        manager.notifyPurchased(purchases, isValidOrRestored);
        // Status 3 is set only once, so later updates skip the call.
        if (manager.initStatus != 3) {
            manager.setInitStatus(3);
        }

        manager.updateProductDetails(purchases);

        if (isValidOrRestored) {
            manager.notifyLoadingChanged(true);
        }
    }
}
