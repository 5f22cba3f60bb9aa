package com.ralvalor.sdk.billingkit;

import util.Preconditions;

/**
 * Describes a purchased {@link Product}.
 */
public final class PurchasedProduct {

    /**
     * Token given by the store for the purchase.
     */
    public final String purchaseToken;

    /**
     * Whether the product has been verified.
     */
    public final boolean verified;

    /**
     * Purchased product.
     */
    public final Product product;

    /**
     * Quantity purchased
     */
    public final int quantity;

    /**
     * Only the purchase token must be non-null; product and quantity are stored as given, so
     * product may be null.
     */
    public PurchasedProduct(Product product, String purchaseToken, int pQuantity, boolean verified) {
        Preconditions.checkNotNull(purchaseToken);
        this.product = product;
        this.verified = verified;
        this.purchaseToken = purchaseToken;
        quantity = pQuantity;
    }

    /**
     * The purchase token is part of this text, so anything that prints this object prints the
     * token too.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("PurchasedProduct{");
        stringBuilder.append("verified:").append(this.verified).append(", product: ").append(this.product).append(", purchase_token: ").append(this.purchaseToken).append(", quantity: ").append(this.quantity).append("}");
        return stringBuilder.toString();
    }


}
