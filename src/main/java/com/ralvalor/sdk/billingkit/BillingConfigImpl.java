/*
 * Final, empty implementation of BillingConfig2 that carries no state or behaviour.
 */
package com.ralvalor.sdk.billingkit;

public final class BillingConfigImpl implements BillingConfig2 {
}
