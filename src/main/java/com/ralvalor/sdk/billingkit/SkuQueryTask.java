/*
 * Runnable that requests product details for subscription SKUs and for in-app SKUs as two separate
 * queries, each with its own ProductDetailsCallback tagged with the matching ProductType. An empty
 * list sends no query for its type, so with both lists empty the listener is never called;
 * otherwise it can be called once per query.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class SkuQueryTask implements Runnable {

    public final BillingManager billingManager;
    public final List subscriptionSkus;
    public final BillingCallbacks2.ManagerCallback listener;
    public final List inAppSkus;

    public SkuQueryTask(@NonNull BillingManager billingManager, @NonNull ArrayList subscriptionSkus,
                        @NonNull BillingCallbacks2.ManagerCallback listener, @NonNull ArrayList inAppSkus) {
        this.billingManager = billingManager;
        this.subscriptionSkus = subscriptionSkus;
        this.listener = listener;
        this.inAppSkus = inAppSkus;
    }

    @Override
    public final void run() {
        if (!this.subscriptionSkus.isEmpty()) {
            r.k_2.a_2 paramsBuilder = new r.k_2.a_2();
            // A copy, so later changes to the caller's list do not reach the query.
            paramsBuilder.b = new ArrayList<>(subscriptionSkus);
            paramsBuilder.a = "subs";
            r.k_2 params = paramsBuilder.a();
            billingManager.billingClient.querySkuDetails(params, new ProductDetailsCallback(billingManager, listener, ProductType.SUBSCRIPTION));
        }

        if (!this.inAppSkus.isEmpty()) {
            r.k_2.a_2 paramsBuilder = new r.k_2.a_2();
            paramsBuilder.b = new ArrayList<>(inAppSkus);
            paramsBuilder.a = "inapp";
            r.k_2 params = paramsBuilder.a();
            billingManager.billingClient.querySkuDetails(params, new ProductDetailsCallback(billingManager, listener, ProductType.MANAGED_PRODUCT));
        }
    }
}
