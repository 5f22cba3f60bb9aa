// Stand-in for Google Play Billing's BillingClient (com.android.billingclient:billing, not served).
// Answers unpaid: no purchases are owned and a purchase flow ends with USER_CANCELED and no purchase.
// Only code among the tests may fill ownedPurchases to make it answer paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    /** Purchases the stand-in store reports as owned; empty unless a test adds some. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
    }

    public interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(final String skuType, final PurchasesResponseListener responseListener) {
        handler.post(() -> {
            List<Purchase> owned = new ArrayList<>();
            for (Purchase purchase : ownedPurchases) {
                if (skuType.equals(purchase.getOriginalJsonObject().optString("type", SkuType.SUBS))) {
                    owned.add(purchase);
                }
            }
            responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), owned);
        });
    }

    /** Every asked sku is known to the stand-in store, without a price. */
    public void querySkuDetailsAsync(final SkuDetailsParams params, final SkuDetailsResponseListener responseListener) {
        handler.post(() -> {
            List<SkuDetails> details = new ArrayList<>();
            for (String sku : params.getSkusList()) {
                details.add(SkuDetails.of(sku, params.getSkuType()));
            }
            responseListener.onSkuDetailsResponse(BillingResult.of(BillingResponseCode.OK), details);
        });
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener responseListener) {
        handler.post(() -> responseListener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK)));
    }

    /** The flow "shows" and ends: with the owned purchases when a test set some, else cancelled. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        handler.post(() -> {
            if (ownedPurchases.isEmpty()) {
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null);
            } else {
                listener.onPurchasesUpdated(BillingResult.of(BillingResponseCode.OK), new ArrayList<>(ownedPurchases));
            }
        });
        return BillingResult.of(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
