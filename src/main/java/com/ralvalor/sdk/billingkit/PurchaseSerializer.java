/*
 * Turns a cache key into a compact JSON string with the keys s, t and q, for example
 * {"s":"gold","t":"abc","q":2}.
 */
package com.ralvalor.sdk.billingkit;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseSerializer implements Serializer {

    @NonNull
    public final String serialize(@NonNull PurchaseCache.CacheKey value) {
        // Equal inputs must give the same string, because stored entries are later removed by
        // exact string match. A JSONException is rethrown as an unchecked IllegalStateException.
        try {
            JSONObject obj = new JSONObject();
            obj.put("s", value.sku);
            obj.put("t", value.token);
            obj.put("q", value.quantity);
            return obj.toString();
        } catch (JSONException e) {
            throw new IllegalStateException("Error while converting to JSON.", e);
        }
    }
}
