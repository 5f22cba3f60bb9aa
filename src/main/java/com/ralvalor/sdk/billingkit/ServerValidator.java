/*
 * Holds what is needed to validate purchases against a remote endpoint and to report the results.
 * It chooses the endpoint once in the constructor, builds the JSON request body from
 * PurchaseRecords, reads the verified purchases stored in the VerifiedPurchaseStore, and fans
 * results out to its listeners. ValidationCallback and CacheNotifier call back into
 * getCachedPurchases and notifyListeners, and both post to listeners through this object's
 * main-looper handler.
 */
package com.ralvalor.sdk.billingkit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServerValidator implements PurchaseUpdates {

    private static final java.lang.String JSON_KEY_TOKEN = "purchase_token";
    private static final java.lang.String JSON_TYPE_MANAGED_PRODUCT = "product";
    public static final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    private static final java.lang.String JSON_KEY_DEVICE_ID = "installation_id";
    private static final java.lang.String JSON_TYPE_SUBSCRIPTION = "subscription";

    /**
     * Supplies the store type, the production flag and the app identifiers used in requests.
     */
    public final BillingConfig context;
    public final OkHttpClient client;
    /**
     * Cast to VerifiedPurchaseStore wherever it is read, so it must hold that type.
     */
    public final PurchaseCache cache;
    public final BillingConfig2 config;
    public final Handler handler;
    public final ArrayList listeners;
    /**
     * Fixed at construction, so later changes to the system property have no effect.
     */
    public final String validationUrl;
    private static final java.lang.String JSON_KEY_APP_KEY = "app_key";
    private static final java.lang.String JSON_KEY_BUNDLE = "bundle";
    private static final java.lang.String JSON_KEY_IN_APPS = "in_apps";
    private static final java.lang.String JSON_KEY_SKU = "sku";
    private static final java.lang.String JSON_KEY_PURCHASE_TYPE = "in_app_type";

    public ServerValidator(@NonNull BillingConfig context, @NonNull OkHttpClient client, @NonNull VerifiedPurchaseStore cache, @NonNull BillingConfig2 config) {
        util.Preconditions.checkNotNull(context);
        util.Preconditions.checkNotNull(client);
        util.Preconditions.checkNotNull(config);
        this.context = context;
        this.client = client;
        this.cache = cache;
        this.config = config;
        this.handler = new Handler(Looper.getMainLooper());
        this.listeners = new ArrayList();
        String url;
        // storeType 2 selects one pair of endpoints and any other value selects the other pair;
        // the production flag then picks within that pair.
        int type = context.storeType == 2 ? 1 : 0;
        if (type != 0) {
            if (context.production) {
                url = "https://hms-dot-validation.example/validate/standalone/purchase";
            } else {
                url = "https://dev-dot-hms-dot-validation.example/validate/standalone/purchase";
            }
        } else {
            if (context.production) {
                url = "https://play-store-dot-validation.example/validate/standalone/purchase";
            } else {
                url = "https://dev-dot-play-store-dot-validation.example/validate/standalone/purchase";
            }
        }
        // When this system property is set it replaces the host. The result is the property's
        // value plus the fixed validation path, whatever the store type or production flag.
        String baseUrl = System.getProperty("billingkit.validation.base_url");
        this.validationUrl = baseUrl == null ? url : baseUrl + "/validate/standalone/purchase";
    }

    /**
     * Sends installation_id (filled from appSecret), bundle and app_key, then one entry per record
     * under in_apps with sku, purchase_token and in_app_type.
     */
    @NonNull
    public final String buildRequestBody(@NonNull HashSet purchases) throws JSONException {
        JSONObject body = new JSONObject();
        body.put(JSON_KEY_DEVICE_ID, this.context.appSecret);
        body.put(JSON_KEY_BUNDLE, this.context.application.getPackageName());
        body.put(JSON_KEY_APP_KEY, this.context.appId);
        JSONArray inAppsArray = new JSONArray();
        Iterator purchaseItr = purchases.iterator();
        while (purchaseItr.hasNext()) {
            PurchaseRecord purchase = (PurchaseRecord) purchaseItr.next();
            JSONObject purchaseRecord = new JSONObject();
            purchaseRecord.put(JSON_KEY_SKU, purchase.sku);
            purchaseRecord.put(JSON_KEY_TOKEN, purchase.token);
            this.config.getClass();
            // Ordinal 0 is sent as subscription and ordinal 1 as product; any other ordinal leaves
            // in_app_type out of that entry.
            int inAppType = purchase.type.ordinal();
            if (inAppType != 0) {
                if (inAppType == 1) {
                    purchaseRecord.put(JSON_KEY_PURCHASE_TYPE, JSON_TYPE_MANAGED_PRODUCT);
                }
            } else {
                purchaseRecord.put(JSON_KEY_PURCHASE_TYPE, JSON_TYPE_SUBSCRIPTION);
            }
            inAppsArray.put(purchaseRecord);
        }
        body.put(JSON_KEY_IN_APPS, inAppsArray);
        return body.toString();
    }

    /**
     * Every stored entry comes back as a purchase marked verified, with its stored quantity; an
     * empty store gives an empty list.
     */
    @NonNull
    public final ArrayList getCachedPurchases() {
        ArrayList transactions = ((VerifiedPurchaseStore) this.cache).loadTransactions();
        ArrayList purchases = new ArrayList();
        Iterator iterator = transactions.iterator();
        while (iterator.hasNext()) {
            PurchaseCache.CacheKey key = (PurchaseCache.CacheKey) iterator.next();
            purchases.add(new PurchaseUpdates.Purchase(key.sku, key.token, key.quantity, true));
        }
        return purchases;
    }

    /**
     * Calls each listener in registration order with the same list and refresh flag.
     */
    public final void notifyListeners(@NonNull List<PurchaseUpdates.Purchase> purchases, boolean refresh) {
        Iterator listenerItr = this.listeners.iterator();
        while (listenerItr.hasNext()) {
            ((PurchaseUpdates.PurchaseUpdatesListener) listenerItr.next()).onPurchasesUpdated(purchases, refresh);
        }
    }
}
