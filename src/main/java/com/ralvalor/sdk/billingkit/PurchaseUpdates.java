package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Source of checked purchases: the validation server tells its listeners which purchases it found
 * active.
 */
public interface PurchaseUpdates {

    interface PurchaseUpdatesListener {
        void onPurchasesUpdated(@NonNull List<Purchase> purchases, boolean isValidOrRestored);
    }

    /**
     * A purchase as the validation step reports it; verified is the server's "is_active".
     */
    final class Purchase {
        @NonNull public final String sku;
        @NonNull public final String purchaseToken;
        public final int quantity;
        public final boolean verified;

        public Purchase(@NonNull String sku, @NonNull String purchaseToken, int quantity, boolean verified) {
            this.sku = sku;
            this.purchaseToken = purchaseToken;
            this.quantity = quantity;
            this.verified = verified;
        }
    }
}
