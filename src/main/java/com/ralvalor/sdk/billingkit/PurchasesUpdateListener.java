package com.ralvalor.sdk.billingkit;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import playbilling.PurchasesUpdatedListener;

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

        final int responseCode = billingResult.a;
        final BillingServiceCallback callback = (BillingServiceCallback) listener;
        callback
            .billingManager
            .mainHandler
            .post(new PurchasesUpdatedTask(callback, list, responseCode));
    }
}
