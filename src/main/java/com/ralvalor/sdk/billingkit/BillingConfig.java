/*
 * Builds an immutable billing configuration from an app config and a product list, and rejects any
 * list in which two products share a sku. It copies the app identity and keys from the BaseConfig
 * and derives production from the debuggable flag. It also freezes a copy of the product list, so
 * later changes to the caller's list do not leak in.
 */
package com.ralvalor.sdk.billingkit;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.context.BaseConfig;
import util.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public final class BillingConfig {
  @NonNull public final Application application;
  @NonNull public final String appVersion;
  public final boolean production;
  public final boolean sandbox;
  @NonNull public final String appId;
  public final int storeType;
  @NonNull public final String appKey;
  @NonNull public final String appSecret;

  @NonNull public final List<Product> products;
  @NonNull public final String sdkVersion;

  public BillingConfig(@NonNull BaseConfig config, @NonNull List<Product> products, boolean sandbox) {
    Preconditions.checkNotNull(config);
    // This check runs before any field is set, so a duplicate sku leaves no half-built config; for
    // example, skus a, b, a fail and the error names "a".
    String duplicateSku = assertAllProductHaveDifferentSku(products);
    if (duplicateSku != null) {
      throw new IllegalStateException("Available products should not contain the same sku multiple times. sku: " + duplicateSku);
    }
    this.application = config.application;
    this.appVersion = config.versionName;
    this.production = !config.debuggable;
    this.sandbox = sandbox;
    this.appId = config.appName;
    this.storeType = config.flavor;
    this.appKey = config.apiKey;
    this.appSecret = config.buildTag;
    this.products = Collections.unmodifiableList(new ArrayList<>(products));
    this.sdkVersion = "3.03.02";
  }

  /**
   * Returns the first sku whose HashSet add fails, or null when all skus are distinct, which
   * includes an empty list.
   */
  @Nullable
  private static String assertAllProductHaveDifferentSku(List<Product> products) {
    HashSet<String> productSkuSet = new HashSet<>();
    for(Product product : products) {
      boolean productWithSameSkuAlreadyInConstructor = !productSkuSet.add(product.sku);
      if(productWithSameSkuAlreadyInConstructor) {
        return product.sku;
      }
    }
    return null;
  }
}
