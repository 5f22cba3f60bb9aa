/*
 * Handles the result of a purchases query by filtering records against the product catalog and
 * passing them on for verification; a failed query only ends loading.
 */
package com.ralvalor.sdk.billingkit;

import java.util.ArrayList;
import java.util.HashSet;

public final class PurchasesCallbackImpl implements BillingCallbacks2.PurchasesCallback {

    public final BillingController billing;

    public PurchasesCallbackImpl(BillingController billing) {
        this.billing = billing;
    }

    @Override
    public final void onPurchases(ArrayList purchaseRecords) {
        final BillingManager billingManager = (BillingManager) this.billing.storeManager;
        final ProductCatalog productCatalog = this.billing.productCatalog;
        purchaseRecords = billingManager.filterValidProducts(productCatalog, purchaseRecords);

        // Copying into a HashSet drops duplicate records and their order before verification.
        BillingController.postVerification(this.billing, new HashSet(purchaseRecords), true);
    }

    @Override
    public final void onFailure() {
        this.billing.notifyLoadingChanged(false);
    }
}
