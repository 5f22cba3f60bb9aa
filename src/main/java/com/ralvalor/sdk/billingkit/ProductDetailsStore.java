/*
 * Restores cached subscription and managed product pricing from shared preferences into two
 * in-memory lists during construction. Each entry is stored as a JSON string in a string set under
 * its own key. The constructor parses every string into a details object and appends it to the
 * matching list, so both lists are fully loaded once construction returns. The catalog reference
 * is only stored alongside.
 */
package com.ralvalor.sdk.billingkit;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import util.Preconditions;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetailsStore implements PurchaseObserver {

    public final ProductCatalog callback;

    public final ArrayList<SubscriptionDetails> subscriptionDetails;

    public final ArrayList<PriceDetails> managedProductDetails;

    public final SharedPreferences prefs;

    public ProductDetailsStore(SharedPreferences prefs, ProductCatalog callback) {
        // Fails fast on missing preferences, because every later step reads from them.
        Preconditions.checkNotNull(prefs);
        this.prefs = prefs;
        this.callback = callback;
        subscriptionDetails = new ArrayList<>();
        managedProductDetails = new ArrayList<>();
        // The lists were just created and are empty, so these clears change nothing during
        // construction.
        subscriptionDetails.clear();
        // An absent key yields the empty default set, which leaves the list empty; string sets
        // carry no order, so list order need not match the order entries were saved in.
        final Set<String> subscriptionStrings = prefs.getStringSet("subscription_details_repository.key.details", new HashSet<String>());
        for (String subscriptionString : subscriptionStrings) {
            try {
                final JSONObject json = new JSONObject(subscriptionString);
                final String sku = json.getString("sku");
                final int freeTrial = json.getInt("free_trial");
                final String priceAndCurrency = json.getString("price_and_currency");
                final String currencyCode = json.getString("currency_code");
                // The price is stored as a JSON number and narrowed to float here, so it can lose
                // precision.
                final float price = (float) json.getDouble("price");
                final SubscriptionDetails details = new SubscriptionDetails(sku, freeTrial, priceAndCurrency, currencyCode, price);
                subscriptionDetails.add(details);
            } catch (JSONException e) {
                // One malformed entry or missing field aborts the whole constructor, so a partly
                // loaded store is never returned.
                throw new IllegalStateException("Error when trying to convert JSON to" +
                        "SubscriptionDetails : " + e.getMessage());
            }
        }
        managedProductDetails.clear();
        final Set<String> stringSet = prefs.getStringSet("managed_product_details_repository.key.details", new HashSet<String>());
        for (String managedProductString : stringSet) {
            try {
                final JSONObject json = new JSONObject(managedProductString);
                final String sku = json.getString("sku");
                final String priceAndCurrency = json.getString("price_and_currency");
                final String currencyCode = json.getString("currency_code");
                final float price = (float) json.getDouble("price");
                final PriceDetails details = new PriceDetails(sku, priceAndCurrency, currencyCode, price);
                managedProductDetails.add(details);
            } catch (JSONException e) {
                throw new IllegalStateException("Error when trying to convert JSON to" +
                        "SubscriptionDetails : " + e.getMessage());
            }
        }
    }
}
