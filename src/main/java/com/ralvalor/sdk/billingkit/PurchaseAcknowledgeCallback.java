/*
 * Receives the store's answer to an acknowledge request and writes the response code and the
 * purchase to the debug log on the main thread.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

public final class PurchaseAcknowledgeCallback implements AcknowledgePurchaseResponseListener {

    public final BillingManager manager;
    public final Purchase purchase;

    public PurchaseAcknowledgeCallback(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(@NonNull final BillingResult billingResult) {
        // The response code only goes to the log; nothing else in this package reads it.
        this.manager.mainHandler.post(() -> Log.d("GmsBillingManager", "acknowledgePurchase " + billingResult.getResponseCode() + " " + purchase));
    }
}
