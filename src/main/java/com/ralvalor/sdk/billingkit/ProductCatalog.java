/*
 * Holds a frozen copy of the product list and finds products by sku.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProductCatalog {
  @NonNull public final List<Product> products;

  public ProductCatalog(@NonNull List<Product> products) {
    Preconditions.checkNotNull(products);
    this.products = Collections.unmodifiableList(new ArrayList<>(products));
  }

  @Nullable
  public final Product findProduct(@NonNull String sku) {
    for (Product product : products) {
      if (product.sku.equals(sku)) {
        return product;
      }
    }
    return null;
  }
}
