/*
 * Defines the key under which a verified purchase is stored, made of SKU, token and quantity.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public interface PurchaseCache {

    /**
     * Two keys are equal when SKU and token match, whatever the quantity, so (gold, t1, 1) equals
     * (gold, t1, 3). hashCode uses the same two fields, so HashMap and HashSet agree with equals.
     */
    final class CacheKey {
        public final String sku;
        public final String token;
        public final int quantity;

        public CacheKey(@NonNull String sku, @NonNull String token, int quantity) {
            util.Preconditions.checkNotNull(sku);
            util.Preconditions.checkNotNull(token);
            this.sku = sku;
            this.token = token;
            this.quantity = quantity;
        }

        @Override
        public final boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj != null) {
                Class class1 = obj.getClass();
                // Requires the exact class rather than an instanceof match.
                Class class2 = PurchaseCache.CacheKey.class;
                return class2 == class1 && (sku.equals(((PurchaseCache.CacheKey) obj).sku) && token.equals(((PurchaseCache.CacheKey) obj).token));
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.sku, this.token);
        }
    }
}
