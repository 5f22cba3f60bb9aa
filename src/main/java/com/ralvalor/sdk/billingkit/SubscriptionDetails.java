/*
 * Immutable value holder: the constructor copies each argument into a public final field, and the
 * class adds no behaviour of its own.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

/**
 * Store details of a subscription: price text, currency, amount and free trial days.
 */
public final class SubscriptionDetails {
  @NonNull public final String sku;
  public final int numberDaysFreeTrial;
  @NonNull public final String displayPrice;
  @NonNull public final String currencyCode;
  /**
   * The numeric amount is kept beside the formatted displayPrice; neither is computed from the
   * other here.
   */
  public final float amount;

  public SubscriptionDetails(@NonNull String sku, int numberDaysFreeTrial, @NonNull String displayPrice, @NonNull String currencyCode, float amount) {
    this.sku = sku;
    this.numberDaysFreeTrial = numberDaysFreeTrial;
    this.displayPrice = displayPrice;
    this.currencyCode = currencyCode;
    this.amount = amount;
  }
}
