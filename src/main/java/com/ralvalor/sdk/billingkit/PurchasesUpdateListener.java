package com.ralvalor.sdk.billingkit;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;



public final class PurchasesUpdateListener implements PurchasesUpdatedListener {

    public final PlayBillingManager manager;

    public PurchasesUpdateListener(final PlayBillingManager manager) {
        this.manager = manager;
    }

    /**
     * Posts the updated purchases to the handler of the state listener.
     *
     * @param billingResult Result of the purchases.
     * @param list          List of updated purchases if present.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> list) {
        final PlayBillingManager.StateListener listener = manager.listener;
        if (listener == null) {
            return;
        }

        final int responseCode = billingResult.getResponseCode();
        final BillingServiceCallback callback = (BillingServiceCallback) listener;
        callback
            .manager
            .mainHandler
            .post(new PurchasesUpdatedTask(callback, list, responseCode));
    }
}
