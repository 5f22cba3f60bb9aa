/*
 * Handles the validation server's reply. It works out which purchases to report, updates the
 * locally stored verified set, and then notifies the validator's listeners on the main thread. Any
 * failure, whether a network error, an unsuccessful status, a missing body or unreadable JSON,
 * falls back to the purchases already stored on the device. The store is a SharedPreferences
 * string set of encoded entries: active purchases are added and inactive ones removed, matched by
 * the exact encoded string.
 */
package com.ralvalor.sdk.billingkit;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ValidationCallback implements Callback {

    public final boolean refresh;
    /**
     * Records that were sent for validation; they are used only to look up quantities by SKU.
     */
    public final Collection knownPurchases;
    public final ServerValidator validator;

    public ValidationCallback(@NonNull ServerValidator validator, boolean refresh, @NonNull HashSet knownPurchases) {
        this.validator = validator;
        this.refresh = refresh;
        this.knownPurchases = knownPurchases;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        // On a failed call nothing is written, and listeners get the stored purchases with the
        // original refresh flag.
        this.validator.handler.post(new Runnable() {
            @Override
            public final void run() {
                validator.notifyListeners(validator.getCachedPurchases(), refresh);
            }
        });
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull final Response response) {
        ArrayList purchases;
        Collection<PurchaseRecord> knownPurchases = this.knownPurchases;
        ServerValidator validator = this.validator;
        validator.getClass();
        // A non-2xx status falls back to the stored purchases. These are written back as verified
        // below, so the set ends up as it was.
        if (!response.isSuccessful()) {
            purchases = validator.getCachedPurchases();
        } else {
            ResponseBody body = response.body();
            if (body == null) {
                purchases = validator.getCachedPurchases();
            } else {
                try {
                    String responseBody = body.string();
                    // Expects a top-level array of objects with sku, purchase_token and is_active.
                    // A missing field throws JSONException, and the whole reply then falls back to
                    // the stored purchases.
                    JSONArray jsonArray = new JSONArray(responseBody);
                    int length = jsonArray.length();
                    purchases = new ArrayList();
                    for (int i = 0; i < length; i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String sku = obj.getString("sku");
                        String token = obj.getString("purchase_token");
                        boolean isValid = obj.getBoolean("is_active");
                        // Quantity comes from the first sent record with the same SKU and defaults
                        // to 1. For example, a reply for gold when gold was sent with quantity 3
                        // gives quantity 3.
                        int quantity = 1;
                        for (PurchaseRecord knownPurchase : knownPurchases) {
                            if (knownPurchase.sku.equals(sku)) {
                                quantity = knownPurchase.quantity;
                                break;
                            }
                        }
                        purchases.add(new PurchaseUpdates.Purchase(sku, token, quantity, isValid));
                    }
                } catch (JSONException e) {
                    purchases = validator.getCachedPurchases();
                } catch (IOException e2) {
                    purchases = validator.getCachedPurchases();
                }
            }
        }
        Iterator iterator = purchases.iterator();
        while (iterator.hasNext()) {
            PurchaseUpdates.Purchase purchase = (PurchaseUpdates.Purchase) iterator.next();
            ((BillingConfigImpl) validator.config).getClass();
            String sku2 = purchase.sku;
            String token2 = purchase.purchaseToken;
            PurchaseCache.CacheKey cacheKey = new PurchaseCache.CacheKey(sku2, token2, purchase.quantity);
            // is_active true adds the encoded entry, and false removes it.
            if (purchase.verified) {
                VerifiedPurchaseStore verifiedPurchaseStore = (VerifiedPurchaseStore) validator.cache;
                verifiedPurchaseStore.getClass();
                HashSet hashSet = new HashSet();
                SharedPreferences sp = verifiedPurchaseStore.preferences;
                Set<String> verifiedSet = sp.getStringSet("pref.key.verified_transactions_key", hashSet);
                // Copied because the set returned by getStringSet must not be changed in place.
                Set<String> encryptedTransactions = new HashSet(verifiedSet);
                String serializedEntry = ((PurchaseSerializer) verifiedPurchaseStore.converter).serialize(cacheKey);
                ((NoopListener) verifiedPurchaseStore.serializer).getClass();
                // XOR the serialized entry with the secret key before storing it
                byte[] serializedBytes = serializedEntry.getBytes();
                byte[] key = verifiedPurchaseStore.secretKey.getBytes();
                byte[] encryptedBytes = new byte[serializedBytes.length];
                for (int i2 = 0; i2 < serializedBytes.length; i2++) {
                    encryptedBytes[i2] = (byte) (serializedBytes[i2] ^ key[i2 % key.length]);
                }
                // Base64.DEFAULT can insert line breaks, which are stripped so the stored string
                // is the same on the add and remove paths.
                encryptedTransactions.add(Base64.encodeToString(encryptedBytes, Base64.DEFAULT).replaceAll("\\s", ""));
                SharedPreferences.Editor editor = sp.edit();
                editor.putStringSet("pref.key.verified_transactions_key", encryptedTransactions);
                // commit writes synchronously on this OkHttp callback thread, before listeners are
                // notified.
                editor.commit();
            } else {
                VerifiedPurchaseStore verifiedPurchaseStore2 = (VerifiedPurchaseStore) validator.cache;
                verifiedPurchaseStore2.getClass();
                HashSet hashSet2 = new HashSet();
                SharedPreferences sp2 = verifiedPurchaseStore2.preferences;
                Set<String> verifiedSet2 = sp2.getStringSet("pref.key.verified_transactions_key", hashSet2);
                Set<String> encryptedTransactions2 = new HashSet(verifiedSet2);
                String serializedEntry2 = ((PurchaseSerializer) verifiedPurchaseStore2.converter).serialize(cacheKey);
                ((NoopListener) verifiedPurchaseStore2.serializer).getClass();
                byte[] serializedBytes2 = serializedEntry2.getBytes();
                byte[] key2 = verifiedPurchaseStore2.secretKey.getBytes();
                byte[] encryptedBytes2 = new byte[serializedBytes2.length];
                for (int i3 = 0; i3 < serializedBytes2.length; i3++) {
                    encryptedBytes2[i3] = (byte) (serializedBytes2[i3] ^ key2[i3 % key2.length]);
                }
                // Removal succeeds only if the encoded string matches exactly, which needs the
                // same SKU, token and quantity as when the entry was added; a different quantity
                // leaves the old entry in place.
                encryptedTransactions2.remove(Base64.encodeToString(encryptedBytes2, Base64.DEFAULT).replaceAll("\\s", ""));
                SharedPreferences.Editor editor2 = sp2.edit();
                editor2.putStringSet("pref.key.verified_transactions_key", encryptedTransactions2);
                editor2.commit();
            }
        }
        // Listeners run on the main thread after all store updates have been committed.
        final ArrayList validatedPurchases = purchases;
        validator.handler.post(new Runnable() {
            @Override
            public final void run() {
                validator.notifyListeners(validatedPurchases, refresh);
            }
        });
    }
}
