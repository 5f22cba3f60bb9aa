/*
 * Holds an immutable SKU, display price string and quantity; the constructor does no checks beyond
 * the non-null annotations.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

public final class PurchaseInfo {

    public final String sku;

    public final String priceAndCurrency;

    public final int quantity;

    public PurchaseInfo(@NonNull String sku, @NonNull String priceAndCurrency, int quantity) {
        this.sku = sku;
        this.priceAndCurrency = priceAndCurrency;
        this.quantity = quantity;
    }
}
