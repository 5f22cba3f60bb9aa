/*
 * Wraps a PlayBillingManager to drive store purchases and turn store results into the kit's own
 * records. Store results reach it through the other classes in this package, which move their work
 * onto this object's main-thread handler. The static helpers then acknowledge purchases, convert
 * Purchase objects into PurchaseInfo, and fan failures out to the listeners list.
 * filterValidProducts keeps only purchases whose SKU maps to a managed product or subscription in
 * the catalog, producing the records sent for validation. launchBillingFlow queries SKU details
 * first and opens the purchase screen only when at least one detail comes back.
 */
package com.ralvalor.sdk.billingkit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager implements BillingCallbacks2 {

    public final PlayBillingManager billingClient;
    /**
     * Raw list of BillingCallbacks2.PurchasesCallback. notifyError and PurchasesUpdatedTask cast
     * each element to that type, so any other object added here fails with ClassCastException.
     */
    public final ArrayList listeners;
    /**
     * Main-looper handler that callbacks in this package use to move store results onto the UI
     * thread before they touch listeners.
     */
    public final Handler mainHandler;
    public final ArrayList pendingListeners;

    public BillingManager(@NonNull PlayBillingManager billingClient) {
        this.listeners = new ArrayList();
        this.pendingListeners = new ArrayList();
        this.billingClient = billingClient;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Calls onFailure on every registered listener in list order; with no listeners it does
     * nothing.
     */
    public static void notifyError(@NonNull BillingManager manager) {
        Iterator listenerItr = manager.listeners.iterator();
        while (listenerItr.hasNext()) {
            ((BillingCallbacks2.PurchasesCallback) listenerItr.next()).onFailure();
        }
    }

    /**
     * Acknowledges each purchase that is PURCHASED and not yet acknowledged. Pending or already
     * acknowledged purchases are skipped, and a null list does nothing.
     */
    public static void acknowledgePurchases(@NonNull BillingManager manager, List purchases) {
        manager.getClass();
        if (purchases != null) {
            Iterator purchaseItr = purchases.iterator();
            while (purchaseItr.hasNext()) {
                Purchase purchase = (Purchase) purchaseItr.next();
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                    String purchaseToken = purchase.getPurchaseToken();
                    // A null token throws before any request is built, which also ends the loop,
                    // so later purchases in the list are not acknowledged.
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                    // The callback keeps only the manager and the purchase, so the result can be
                    // logged on the main thread.
                    PurchaseAcknowledgeCallback callback = new PurchaseAcknowledgeCallback(manager, purchase);
                    PlayBillingManager playBillingManager = manager.billingClient;
                    // Runs before each acknowledge call, ahead of using the wrapped client
                    // directly.
                    playBillingManager.checkInitialized();
                    playBillingManager.billingClient.acknowledgePurchase(params, callback);
                }
            }
        }
    }

    /**
     * Builds one PurchaseInfo per purchase, in order, keeping only the first SKU, the purchase
     * token and the quantity. A purchase with an empty SKU list throws IndexOutOfBoundsException.
     */
    public static ArrayList toPurchaseInfos(@NonNull BillingManager manager, @NonNull List purchases) {
        manager.getClass();
        ArrayList purchaseInfos = new ArrayList();
        Iterator purchaseItr = purchases.iterator();
        while (purchaseItr.hasNext()) {
            Purchase purchase = (Purchase) purchaseItr.next();
            purchaseInfos.add(
                    new PurchaseInfo(
                            purchase.getSkus().get(0),
                            purchase.getPurchaseToken(),
                            purchase.getQuantity()));
        }
        return purchaseInfos;
    }

    /**
     * Turns store purchases into PurchaseRecords typed by the catalog. A SKU found as
     * ManagedProduct becomes MANAGED_PRODUCT, one found as Subscription becomes SUBSCRIPTION, and
     * anything else, including an unknown SKU, is logged and dropped. For example, infos for gold
     * (managed), vip (subscription) and old (not in the catalog) give two records.
     */
    @NonNull
    public final ArrayList filterValidProducts(@NonNull ProductCatalog productCatalog, @NonNull ArrayList purchaseInfos) {
        ArrayList localPurchaseRecords = new ArrayList();
        Iterator purchaseItr = purchaseInfos.iterator();
        while (purchaseItr.hasNext()) {
            PurchaseInfo purchaseInfo = (PurchaseInfo) purchaseItr.next();
            String sku = purchaseInfo.sku;
            Product product = productCatalog.findProduct(sku);
            // Holds the purchase token that toPurchaseInfos put there, so the record's second
            // value is that token.
            String priceAndCurrency = purchaseInfo.priceAndCurrency;
            int quantity = purchaseInfo.quantity;
            PurchaseRecord localPurchaseRecord;
            if (product instanceof ManagedProduct) {
                localPurchaseRecord = new PurchaseRecord(sku, priceAndCurrency, PurchaseRecord.RecordType.MANAGED_PRODUCT, quantity);
            } else if (product instanceof Subscription) {
                localPurchaseRecord = new PurchaseRecord(sku, priceAndCurrency, PurchaseRecord.RecordType.SUBSCRIPTION, quantity);
            } else {
                Log.e("GmsBillingManager", "Found an invalid product. SKU: " + sku);
                continue;
            }
            localPurchaseRecords.add(localPurchaseRecord);
        }
        return localPurchaseRecords;
    }

    /**
     * Asks the store for the product's details, then opens its purchase screen. The result comes
     * back through the purchases update listener.
     */
    public final void launchBillingFlow(@NonNull Product product, @NonNull final Activity activity, @NonNull SkuDetailsParams params) {
        billingClient.querySkuDetails(params, (billingResult, skuDetailsList) -> {
            // Response code 0 is the store's success code. A failure, a null list or an empty
            // result reports onFailure to every listener, posted to the main thread.
            if (billingResult.getResponseCode() != 0 || skuDetailsList == null || skuDetailsList.isEmpty()) {
                Log.e("GmsBillingManager", "No sku details for " + product.sku);
                mainHandler.post(() -> notifyError(this));
                return;
            }
            // Only the first detail is used, so the params should name the single product being
            // bought.
            SkuDetails skuDetails = skuDetailsList.get(0);
            billingClient.billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
        });
    }

    /**
     * Base for work that must run on the main thread. run executes onMainThread inline when
     * already on the main thread, and otherwise posts it to a main-looper handler owned by the
     * instance.
     */
    public abstract static class MainThreadRunnable implements Runnable {

        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public final void run() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onMainThread();
            } else {
                // Posting means onMainThread runs later, after run has returned to its caller.
                mainHandler.post(this::onMainThread);
            }
        }

        public abstract void onMainThread();
    }
}
