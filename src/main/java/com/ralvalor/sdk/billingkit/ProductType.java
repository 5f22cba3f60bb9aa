package com.ralvalor.sdk.billingkit;

/**
 * Type of product. Can be a managed product or a subscription.
 */
public enum ProductType {
    /**
     * Managed product.
     */
    MANAGED_PRODUCT,

    /**
     * Subscription.
     */
    SUBSCRIPTION
}
