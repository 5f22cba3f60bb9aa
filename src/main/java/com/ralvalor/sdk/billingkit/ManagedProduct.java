package com.ralvalor.sdk.billingkit;

/**
 * The purpose of this class is to describe all the properties of a non-consumable product hold by the developer application
 */
public final class ManagedProduct extends Product {

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();

        builder.append("ManagedProduct{")
            .append("sku: ")
            .append(this.sku)
            .append(", defaultPrice:")
            .append(this.defaultPrice)
            .append(", isConsumable: ")
            .append(false)
            .append("}");

        return builder.toString();
    }

    protected ManagedProduct() {
        super(null, 0.0F);
    }
}
