/*
 * Implements the verified purchase store's callback type with no behaviour.
 */
package com.ralvalor.sdk.billingkit;

public final class NoopListener implements VerifiedPurchaseStore.Callback2 {

    public NoopListener() {
    }
}
