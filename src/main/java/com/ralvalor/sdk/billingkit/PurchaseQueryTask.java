/*
 * Joins the answers of several store purchase queries and, once all have arrived, refreshes the
 * controller's product state and starts validation. Each run decrements the shared counter and
 * appends its query's purchases to the shared list, and only the run that brings the counter to
 * zero goes further. That run merges store purchases with locally verified entries into
 * productDetailsBySku and notifies listeners of the product change. It then sends store and local
 * records to postVerification and finally acknowledges the store purchases.
 */
package com.ralvalor.sdk.billingkit;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryTask implements Runnable {

    public final PurchaseQueryCallback owner;
    public final int[] counter;
    public final List purchases;
    public final List otherPurchases;
    public final BillingCallbacks2.ProductsListener listener;

    public PurchaseQueryTask(@NonNull PurchaseQueryCallback owner, @NonNull int[] counter, @NonNull List purchases, @NonNull List otherPurchases, @NonNull BillingCallbacks2.ProductsListener listener) {
        this.owner = owner;
        this.counter = counter;
        this.purchases = purchases;
        this.otherPurchases = otherPurchases;
        this.listener = listener;
    }

    @Override
    public final void run() {
        PurchaseQueryCallback purchaseCallback = this.owner;
        purchaseCallback.getClass();
        int[] runningThreads = this.counter;
        // All runs are posted to the same main-looper handler, so they execute one at a time. With
        // two queries, the first run takes the counter from 2 to 1 and only buffers its purchases;
        // the second takes it to 0 and does the rest.
        int finishedThreads = runningThreads[0] - 1;
        runningThreads[0] = finishedThreads;
        List purchases = otherPurchases;
        this.purchases.addAll(purchases);
        BillingManager billingManager = purchaseCallback.manager;
        if (finishedThreads == 0) {
            ArrayList purchaseInfos = BillingManager.toPurchaseInfos(billingManager, this.purchases);
            BillingController.ProductsListenerImpl listenerImpl = (BillingController.ProductsListenerImpl) this.listener;
            BillingController billingController = listenerImpl.controller;
            // Entries already verified and stored on the device.
            ArrayList purchaseEntries = ((VerifiedPurchaseStore) billingController.verifiedPurchaseStore).loadTransactions();
            HashMap localPurchasesBySku = new HashMap();
            Iterator entryItr = purchaseEntries.iterator();
            while (entryItr.hasNext()) {
                PurchaseCache.CacheKey entry = (PurchaseCache.CacheKey) entryItr.next();
                // Keyed by SKU only, so when two stored entries share a SKU the later one in the
                // list wins.
                localPurchasesBySku.put(entry.sku, entry);
            }
            Iterator purchaseItr = purchaseInfos.iterator();
            while (purchaseItr.hasNext()) {
                PurchaseInfo purchaseInfo = (PurchaseInfo) purchaseItr.next();
                // Store purchases whose SKU is not in the catalog are skipped here.
                Product product = billingController.productCatalog.findProduct(purchaseInfo.sku);
                if (product != null) {
                    String productSku = product.sku;
                    PurchaseCache.CacheKey localPurchase = (PurchaseCache.CacheKey) localPurchasesBySku.get(productSku);
                    // A locally verified entry takes precedence, and the product is recorded with
                    // the stored token, the stored quantity and true. Otherwise it gets the store
                    // token, quantity 1 and false; for example, gold bought but not yet verified
                    // gives (gold product, store token, 1, false).
                    if (localPurchase != null) {
                        billingController.productDetailsBySku.put(productSku, new PurchasedProduct(product, localPurchase.token, localPurchase.quantity, true));
                    } else {
                        billingController.productDetailsBySku.put(productSku, new PurchasedProduct(product, purchaseInfo.priceAndCurrency, 1, false));
                    }
                }
            }
            // Listeners hear about the merged state before validation starts.
            billingController.notifyProductsChanged();
            // Store records and local records go into one set before they are sent.
            HashSet records = new HashSet();
            records.addAll(((BillingManager) billingController.storeManager).filterValidProducts(billingController.productCatalog, purchaseInfos));
            Collection<PurchaseCache.CacheKey> collection = localPurchasesBySku.values();
            if (collection == null) {
                throw new NullPointerException("Object can not be null");
            } else {
                ArrayList localPurchaseRecords = new ArrayList();
                // Stored entries are converted the same way as store purchases, by the catalog
                // type of their SKU. An entry whose SKU is no longer a managed product or
                // subscription is logged and skipped.
                for (PurchaseCache.CacheKey purchaseEntry : collection) {
                    String productSku = purchaseEntry.sku;
                    Product product = billingController.productCatalog.findProduct(productSku);
                    String token = purchaseEntry.token;
                    int quantity = purchaseEntry.quantity;
                    PurchaseRecord localPurchaseRecord;
                    if (product instanceof ManagedProduct) {
                        localPurchaseRecord = new PurchaseRecord(productSku, token, PurchaseRecord.RecordType.MANAGED_PRODUCT, quantity);
                    } else if (product instanceof Subscription) {
                        localPurchaseRecord = new PurchaseRecord(productSku, token, PurchaseRecord.RecordType.SUBSCRIPTION, quantity);
                    } else {
                        Log.e("GmsBillingManager", "Found an invalid product. " + product);
                        continue;
                    }
                    localPurchaseRecords.add(localPurchaseRecord);
                }
                records.addAll(localPurchaseRecords);
                // Passes false as the flag argument of postVerification.
                BillingController.postVerification(billingController, records, false);
                // Acknowledgement comes last and covers every purchase gathered from all the
                // queries.
                BillingManager.acknowledgePurchases(billingManager, this.purchases);
            }
        }
    }
}
