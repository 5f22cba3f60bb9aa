/*
 * Declares an empty interface; BillingController holds its product details store through this
 * type.
 */
package com.ralvalor.sdk.billingkit;

public interface PurchaseObserver {
}
