/*
 * Reads the verified purchase entries saved in SharedPreferences under one key and turns each back
 * into a CacheKey. Each stored string is Base64-decoded, XORed byte by byte with the bytes of
 * secretKey repeated cyclically, read as text, then parsed as a JSON object holding sku, token and
 * an optional quantity. The constructor rejects null preferences, secret key and marshaller, while
 * the Callback2 argument is stored unchecked.
 */
package com.ralvalor.sdk.billingkit;

import android.content.SharedPreferences;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import util.Preconditions;

/**
 * A {@link PurchaseCache} implementation that uses SharedPreferences to store the list of verified purchases
 */
public final class VerifiedPurchaseStore implements PurchaseCache {

    public final Callback2 serializer;

    public interface Callback2 {
    }

    /* package */
    static final String PREF_KEY_VERIFIED_TRANSACTIONS = "pref.key.verified_transactions_key";

    public final SharedPreferences preferences;

    public final String secretKey;

    public final Serializer converter;

    public VerifiedPurchaseStore(final SharedPreferences preferences, final String secretKey, final Callback2 key, Serializer marshaller) {
        Preconditions.checkNotNull(preferences);
        Preconditions.checkNotNull(secretKey);
        Preconditions.checkNotNull(marshaller);

        this.preferences = preferences;
        this.secretKey = secretKey;
        this.serializer = key;
        this.converter = marshaller;
    }

    public ArrayList<CacheKey> loadTransactions() {
        // When the key is absent the empty default set is used, so the method returns an empty
        // list.
        final Set<String> packedVerifiedKeys = preferences.getStringSet(PREF_KEY_VERIFIED_TRANSACTIONS, new HashSet<String>());
        final ArrayList<CacheKey> keys = new ArrayList<>();

        for (String packedKey : packedVerifiedKeys) {
            // Stored entries are Base64 encoded and XORed with the secret key
            final byte[] encrypted;
            try {
                encrypted = Base64.decode(packedKey, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                // Malformed Base64 in any entry ends the whole load instead of skipping that
                // entry.
                throw new RuntimeException(e);
            }
            // getBytes here and the String constructor below both use the platform default
            // charset.
            final byte[] keyBytes = secretKey.getBytes();
            final byte[] decrypted = new byte[encrypted.length];
            for (int i = 0; i < encrypted.length; i++) {
                // The key repeats over the entry: with a 3-byte key, entry byte 4 uses key byte 4
                // % 3 = 1.
                decrypted[i] = (byte) (encrypted[i] ^ keyBytes[i % keyBytes.length]);
            }
            String key = new String(decrypted);

            final CacheKey cacheKey;
            try {
                final JSONObject json = new JSONObject(key);
                final String sku = json.getString("s");
                final String token = json.getString("t");
                // A missing q gives quantity 1; a missing s or t raises JSONException, rethrown as
                // IllegalStateException.
                final int quantity = json.has("q") ? json.getInt("q") : 1;
                cacheKey = new CacheKey(sku, token, quantity);
            } catch (JSONException e) {
                throw new IllegalStateException("Error while converting from JSON", e);
            }
            keys.add(cacheKey);
        }

        return keys;
    }

}
