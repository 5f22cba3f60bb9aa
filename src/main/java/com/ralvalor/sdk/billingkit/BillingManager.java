package com.ralvalor.sdk.billingkit;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class BillingManager implements BillingCallbacks2 {

    public final PlayBillingManager billingClient;
    public final ArrayList listeners;
    public final Handler mainHandler;
    public final ArrayList pendingListeners;

    public BillingManager(@NonNull PlayBillingManager billingClient) {
        this.listeners = new ArrayList();
        this.pendingListeners = new ArrayList();
        this.billingClient = billingClient;
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void notifyError(@NonNull BillingManager manager) {
        Iterator listenerItr = manager.listeners.iterator();
        while (listenerItr.hasNext()) {
            ((BillingCallbacks2.PurchasesCallback) listenerItr.next()).onFailure();
        }
    }

    public static void acknowledgePurchases(@NonNull BillingManager manager, List purchases) {
        manager.getClass();
        if (purchases != null) {
            Iterator purchaseItr = purchases.iterator();
            while (purchaseItr.hasNext()) {
                Purchase purchase = (Purchase) purchaseItr.next();
                // Raw state 4 is pending, every other state counts as purchased
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (purchaseState == 1 && !purchase.c.optBoolean("acknowledged", true)) {
                    JSONObject obj = purchase.c;
                    String purchaseToken = obj.optString("token", obj.optString("purchaseToken"));
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    r.a_2 params = new r.a_2();
                    params.a = purchaseToken;
                    PurchaseAcknowledgeCallback callback = new PurchaseAcknowledgeCallback(manager, purchase);
                    PlayBillingManager playBillingManager = manager.billingClient;
                    playBillingManager.checkInitialized();
                    r.d_2 client = playBillingManager.billingClient;
                    if (!client.J()) {
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.l;
                        zzgh logEntry = r.w_2.b(2, 3, result);
                        ((r.y_2) client.f).a(logEntry);
                        callback.a(result);
                    } else if (TextUtils.isEmpty(params.a)) {
                        zzb.zzl("BillingClient", "Please provide a valid purchase token.");
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.i;
                        zzgh logEntry = r.w_2.b(26, 3, result);
                        ((r.y_2) client.f).a(logEntry);
                        callback.a(result);
                    } else if (!client.l) {
                        com.android.billingclient.api.a_2 result = com.android.billingclient.api.b_2.b;
                        zzgh logEntry = r.w_2.b(27, 3, result);
                        ((r.y_2) client.f).a(logEntry);
                        callback.a(result);
                    } else if (client.O(new r.j0_2(client, params, callback), 30000L, new r.k0_2(0, client, callback), client.K()) == null) {
                        com.android.billingclient.api.a_2 result = client.M();
                        zzgh logEntry = r.w_2.b(25, 3, result);
                        ((r.y_2) client.f).a(logEntry);
                        callback.a(result);
                    }
                }
            }
        }
    }

    public static ArrayList toPurchaseInfos(@NonNull BillingManager manager, @NonNull List purchases) {
        manager.getClass();
        ArrayList purchaseInfos = new ArrayList();
        Iterator purchaseItr = purchases.iterator();
        while (purchaseItr.hasNext()) {
            Purchase purchase = (Purchase) purchaseItr.next();
            purchaseInfos.add(
                    new PurchaseInfo(
                            (String) purchase.a().get(0),
                            purchase.c.optString("token", purchase.c.optString("purchaseToken")),
                            purchase.c.optInt("quantity", 1)));
        }
        return purchaseInfos;
    }

    @NonNull
    public final ArrayList filterValidProducts(@NonNull ProductCatalog productCatalog, @NonNull ArrayList purchaseInfos) {
        ArrayList localPurchaseRecords = new ArrayList();
        Iterator purchaseItr = purchaseInfos.iterator();
        while (purchaseItr.hasNext()) {
            PurchaseInfo purchaseInfo = (PurchaseInfo) purchaseItr.next();
            String sku = purchaseInfo.sku;
            Product product = productCatalog.findProduct(sku);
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

    public abstract static class MainThreadRunnable implements Runnable {

        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public final void run() {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                onMainThread();
            } else {
                mainHandler.post(new androidx.activity.g_2(this, 17));
            }
        }

        public abstract void onMainThread();
    }
}
