/*
 * Holds the BillingManager so purchase-update tasks can reach it through owner.manager.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

public final class BillingServiceCallback implements PlayBillingManager.StateListener {

    public final BillingManager manager;

    public BillingServiceCallback(@NonNull BillingManager manager) {
        this.manager = manager;
    }
}
