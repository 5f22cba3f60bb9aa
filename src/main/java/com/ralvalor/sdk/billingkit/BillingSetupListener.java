package com.ralvalor.sdk.billingkit;

import android.util.Log;

import com.android.billingclient.api.BillingResult;

import com.android.billingclient.api.BillingClientStateListener;

/**
 * SetupFinishedListener which should be called when the setup phase is considered finished, successfully or not.
 * This is usually regarding the establishing of a connection between the client application and the billing library
 */
public final class BillingSetupListener implements BillingClientStateListener {

    public final PlayBillingManager manager;
    public final Runnable onConnected;

    public BillingSetupListener(final PlayBillingManager manager, final Runnable onConnected) {
        super();

        this.manager = manager;
        this.onConnected = onConnected;
    }

    @Override
    public void onBillingSetupFinished(final BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            manager.ready = true;
            if (onConnected != null) {
                onConnected.run();
            }
        } else {
            final PlayBillingManager.StateListener listener = manager.listener;
            if (listener != null) {
                final BillingServiceCallback callback = (BillingServiceCallback) listener;
                Log.e("GmsBillingManager", "Connection to play store has failed.");
                ConnectionFailureHandler.onConnectionFailed(callback.manager);
            }
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        manager.ready = false;
    }
}
