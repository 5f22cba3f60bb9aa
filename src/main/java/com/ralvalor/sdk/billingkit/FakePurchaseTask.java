/*
 * Runs a single-unit, unverified purchase of one sku through the controller. Status listeners hear
 * of the purchase first, then the product map is updated and product listeners are notified, and
 * finally loading is reported as true.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.List;

/**
 * Simulates a purchase of the given sku with a fake token.
 */
public final class FakePurchaseTask implements Runnable {
  @NonNull public final BillingController billingController;
  @NonNull public final String sku;

  public FakePurchaseTask(@NonNull BillingController billingController, @NonNull String sku) {
    this.billingController = billingController;
    this.sku = sku;
  }

  @Override
  public final void run() {
    // Two runs in the same millisecond get the same token.
    String purchaseToken = "fake_token_" + System.currentTimeMillis();
    PurchaseUpdates.Purchase purchase = new PurchaseUpdates.Purchase(sku, purchaseToken, 1, false);
    List<PurchaseUpdates.Purchase> purchases = Collections.singletonList(purchase);
    billingController.notifyPurchased(purchases, true);
    billingController.updateProductDetails(purchases);
    billingController.notifyLoadingChanged(true);
  }
}
