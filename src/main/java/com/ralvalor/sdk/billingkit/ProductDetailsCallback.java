/*
 * Receives a product-details result and reposts it to the manager's main-thread handler, together
 * with the listener and the product type.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public final class ProductDetailsCallback implements r.l_2 {

    public final BillingManager manager;
    public final BillingCallbacks2.ManagerCallback listener;
    public final ProductType productType;

    public ProductDetailsCallback(@NonNull BillingManager manager, @NonNull BillingCallbacks2.ManagerCallback listener, @NonNull ProductType productType) {
        this.manager = manager;
        this.listener = listener;
        this.productType = productType;
    }

    /**
     * A null list is passed on unchanged. Each SkuQueryTask query has its own instance, so each
     * result travels with the type it was requested for.
     */
    @Override
    public final void a(@Nullable ArrayList skuDetailsList) {
        this.manager.mainHandler.post(new com.applovin.exoplayer2.h.g0_2(this, skuDetailsList, listener, productType, 3));
    }
}
