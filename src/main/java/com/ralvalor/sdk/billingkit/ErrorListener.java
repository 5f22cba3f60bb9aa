/*
 * Relays an error callback to every status listener registered on the billing controller.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ErrorListener implements BillingCallbacks2.ErrorCallback {

    public final BillingController manager;

    public ErrorListener(BillingController manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(@NonNull IllegalStateException exception) {
        // The raw statusListeners list is cast without a check, and each listener receives the
        // same exception in list order.
        for (BillingCallbacks.StatusListener listener : (ArrayList<BillingCallbacks.StatusListener>) manager.statusListeners) {
            listener.onError(exception);
        }
    }
}
