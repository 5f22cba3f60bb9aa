package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import util.Preconditions;

/**
 * Contains immutable purchase details like name, price, currency for a specific sku.
 */
public final class PriceDetails {
  @NonNull public final String sku;
  @NonNull public final String name;
  @NonNull public final String currency;
  public final float amount;

  /**
   * @param sku Identify the product.
   * @param name Descriptive name of the product.
   * @param currency Currency of the amount.
   * @param amount Amount expected to be paid for the purchase.
   */
  @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
  public PriceDetails(@NonNull String sku, @NonNull String name, @NonNull String currency, float amount) {
    // Each string goes through checkNotNull before being stored. Amount has no check, so zero or
    // negative values are kept.
    Preconditions.checkNotNull(sku);
    Preconditions.checkNotNull(name);
    Preconditions.checkNotNull(currency);
    this.sku = sku;
    this.name = name;
    this.currency = currency;
    this.amount = amount;
  }
}
