/*
 * Empty marker type for billing configuration, implemented by BillingConfigImpl.
 */
package com.ralvalor.sdk.billingkit;

public interface BillingConfig2 {
}
