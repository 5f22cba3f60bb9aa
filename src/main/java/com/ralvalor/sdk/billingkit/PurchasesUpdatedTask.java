/*
 * Handles a purchases update from the store. It acknowledges eligible purchases, then either
 * passes PurchaseInfo records to every listener or reports failure.
 */
package com.ralvalor.sdk.billingkit;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class PurchasesUpdatedTask implements Runnable {

    public final BillingServiceCallback owner;
    public final List purchases;
    public final int responseCode;

    public PurchasesUpdatedTask(@NonNull BillingServiceCallback owner, List purchases, int responseCode) {
        this.owner = owner;
        this.purchases = purchases;
        this.responseCode = responseCode;
    }

    @Override
    public final void run() {
        Log.d("GmsBillingManager", "onPurchasesUpdated ");
        BillingManager manager = this.owner.manager;
        List purchases = this.purchases;
        // Acknowledgement happens before the response code is checked, so it also runs on error
        // results; acknowledgePurchases ignores a null list.
        BillingManager.acknowledgePurchases(manager, purchases);
        int responseCode = this.responseCode;
        // Success needs code 0 and at least one purchase. Code 0 with a null or empty list takes
        // the error path and calls onFailure.
        if (responseCode == 0 && purchases != null && !purchases.isEmpty()) {
            Log.d("GmsBillingManager", "onPurchasesUpdated " + purchases.toString());
            ArrayList purchaseInfos = BillingManager.toPurchaseInfos(manager, purchases);
            for (BillingCallbacks2.PurchasesCallback callback : (ArrayList<BillingCallbacks2.PurchasesCallback>) manager.listeners) {
                callback.onPurchases(purchaseInfos);
            }
        } else {
            Log.e("GmsBillingManager", "Error while purchasing. Response code: " + responseCode);
            BillingManager.notifyError(manager);
        }
    }
}
