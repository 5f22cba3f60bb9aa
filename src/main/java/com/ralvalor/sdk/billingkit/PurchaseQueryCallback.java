package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryCallback implements r.i_2 {

    public final BillingManager manager;
    public final int[] counter;
    public final List purchases;
    public final BillingCallbacks2.ProductsListener listener;

    public PurchaseQueryCallback(BillingManager manager, int[] remainingRequests, ArrayList foundPurchases, BillingController.ProductsListenerImpl listener) {
        this.manager = manager;
        this.counter = remainingRequests;
        this.purchases = foundPurchases;
        this.listener = listener;
    }

    public final void a(@NonNull final List list) {
        this.manager.mainHandler.post(
                new PurchaseQueryTask(
                        PurchaseQueryCallback.this,
                        PurchaseQueryCallback.this.counter, PurchaseQueryCallback.this.purchases, list,
                        PurchaseQueryCallback.this.listener));
    }
}
