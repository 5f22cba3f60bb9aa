/*
 * Listens for the results of purchase queries and hands each one to the main thread as a
 * PurchaseQueryTask. Every task it creates shares this callback's counter array and its growing
 * purchases list, so the answers from several queries can be joined once the last one arrives.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryCallback implements PurchasesResponseListener {

    public final BillingManager manager;
    public final int[] counter;
    public final List purchases;
    public final BillingCallbacks2.ProductsListener listener;

    /**
     * remainingRequests must start at the number of queries this callback will answer, because the
     * task processes the results only when the counter reaches zero.
     */
    public PurchaseQueryCallback(BillingManager manager, int[] remainingRequests, ArrayList foundPurchases, BillingController.ProductsListenerImpl listener) {
        this.manager = manager;
        this.counter = remainingRequests;
        this.purchases = foundPurchases;
        this.listener = listener;
    }

    @Override
    public final void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull final List list) {
        this.manager.mainHandler.post(
                new PurchaseQueryTask(
                        PurchaseQueryCallback.this,
                        PurchaseQueryCallback.this.counter, PurchaseQueryCallback.this.purchases, list,
                        PurchaseQueryCallback.this.listener));
    }
}
