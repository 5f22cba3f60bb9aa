package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

/**
 * Model containing all available info about a product.
 */
public abstract class Product {
  @NonNull public final String sku;
  public final float defaultPrice;

  /**
   * @param sku Identify the product.
   * @param defaultPrice Expected default price for the product.
   */
  public Product(@NonNull String sku, float defaultPrice) {
    // sku is stored without a null check.
    this.sku = sku;
    this.defaultPrice = defaultPrice;
  }

  @Override
  public String toString() {
    // Example output: Product{sku: pro, defaultPrice:2.99}.
    return "Product{sku: " + sku + ", defaultPrice:" + defaultPrice + "}";
  }
}
