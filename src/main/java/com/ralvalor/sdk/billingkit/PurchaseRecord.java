package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * A purchase sent to the validation server: sku, token, kind and quantity.
 */
public final class PurchaseRecord {

    /** The order matters: the validation request reads the ordinal (0 subscription, 1 product). */
    public enum RecordType {
        SUBSCRIPTION,
        MANAGED_PRODUCT
    }

    @NonNull public final String sku;
    @NonNull public final String token;
    @NonNull public final RecordType type;
    public final int quantity;

    public PurchaseRecord(@NonNull String sku, @NonNull String token, @NonNull RecordType type, int quantity) {
        this.sku = sku;
        this.token = token;
        this.type = type;
        this.quantity = quantity;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PurchaseRecord)) return false;
        PurchaseRecord other = (PurchaseRecord) obj;
        return sku.equals(other.sku) && token.equals(other.token) && type == other.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sku, token, type);
    }
}
