/*
 * Groups the callback interfaces that the billing code exchanges; only the error and purchases
 * callbacks declare methods, and the rest are marker types.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public interface BillingCallbacks2 {

    interface ManagerCallback {

    }

    interface StateListener {

    }

    interface ErrorCallback {

        void onError(@NonNull IllegalStateException exception);
    }

    interface PurchasesCallback {
        void onPurchases(ArrayList purchases);

        void onFailure();
    }

    interface ProductsListener {

    }
}
