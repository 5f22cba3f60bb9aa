/*
 * Holds a Play Billing client together with a readiness flag, and passes purchase and SKU detail
 * queries straight through to that client. The client field starts null and has to be assigned
 * before use; checkInitialized throws IllegalStateException otherwise, and both query methods call
 * it first. connect hands a BillingSetupListener to startConnection, and that listener sets ready
 * on response code 0 and clears it on disconnect. While ready is true, connect skips
 * checkInitialized and the new connection and just runs the callback.
 */
package com.ralvalor.sdk.billingkit;

import android.content.Context;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * Handles the connection to the Google Play billing service and the purchase and SKU details queries.
 */
public final class PlayBillingManager {

    public interface StateListener {
    }

    public final Context appContext;
    public final PurchasesUpdateListener purchasesListener;
    /**
     * Starts false, so a first connect goes through startConnection; BillingSetupListener keeps it
     * current afterwards.
     */
    public boolean ready;
    public StateListener listener;
    @Nullable
    public BillingClient billingClient;

    public PlayBillingManager(final Context context) {
        if (context == null) {
            throw new NullPointerException("Object can not be null");
        }

        this.appContext = context.getApplicationContext();
        this.purchasesListener = new PurchasesUpdateListener(this);

        ready = false;
    }

    public void checkInitialized() {
        if (billingClient == null) {
            throw new IllegalStateException(
                "You should set up " +
                    PlayBillingManager.class.getSimpleName() +
                    " before calling this method"
            );
        }
    }

    public void connect(@Nullable final Runnable onConnected) {
        // Avoid re-establishing connection if it's ready
        if (ready) {
            onConnected.run();
        } else {
            checkInitialized();
            final BillingSetupListener setupListener = new BillingSetupListener(this, onConnected);
            billingClient.startConnection(setupListener);
        }
    }

    public void queryPurchases(String purchaseType, PurchasesResponseListener responseListener) {
        checkInitialized();
        billingClient.queryPurchasesAsync(purchaseType, responseListener);
    }

    public void querySkuDetails(SkuDetailsParams skuDetailsParams, SkuDetailsResponseListener callback) {
        checkInitialized();
        billingClient.querySkuDetailsAsync(skuDetailsParams, callback);
    }
}
