/*
 * Ties a billing controller to the state listener type and only stores that controller.
 */
package com.ralvalor.sdk.billingkit;

public final class BillingManagerHolder implements BillingCallbacks2.StateListener {

    public final BillingController manager;

    public BillingManagerHolder(BillingController manager) {
        this.manager = manager;
    }
}
