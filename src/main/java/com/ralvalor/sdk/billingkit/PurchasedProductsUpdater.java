/*
 * Runnable that asks the billing client for both in-app and subscription purchases.
 */
package com.ralvalor.sdk.billingkit;

import android.util.Log;

import androidx.annotation.NonNull;

public final class PurchasedProductsUpdater implements Runnable {

    public final BillingManager manager;
    public final PurchaseQueryCallback listener;

    public PurchasedProductsUpdater(@NonNull BillingManager manager, @NonNull PurchaseQueryCallback listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Log.d("GmsBillingManager", "updatePurchasedProducts -> run ");
        // Both queries report to one listener, so its counter must be set for two responses.
        this.manager.billingClient.queryPurchases("inapp", this.listener);
        this.manager.billingClient.queryPurchases("subs", this.listener);
    }
}
