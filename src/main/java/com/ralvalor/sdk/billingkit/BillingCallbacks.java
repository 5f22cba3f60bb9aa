package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Callback from BillingModule
 */
public interface BillingCallbacks {
  /**
   * Listener called whenever product information are being loaded / changed.
   */
  interface ProductsListener {
    /**
     * Called whenever product information have been updated.
     *
     * @param purchasedProducts List containing all known purchased products.
     */
    void onProductsUpdated(@NonNull ArrayList<PurchasedProduct> purchasedProducts);

    /**
     * Called when the loading state changes.
     *
     * @param isLoading the new loading state.
     */
    void onLoadingChanged(boolean isLoading);
  }

  /**
   * Listener for initialization status or errors.
   */
  interface StatusListener {
    /**
     * Called when initialization status changes.
     */
    void onInitializationStatusChanged();

    /**
     * Called for each new purchase.
     *
     * @param sku SKU of the purchase.
     * @param orderId Order id of the purchase.
     */
    void onPurchased(@NonNull String sku, @NonNull String orderId);

    /**
     * Called when an error occurs.
     *
     * @param t Exception thrown.
     */
    void onError(@NonNull IllegalStateException t);
  }

}
