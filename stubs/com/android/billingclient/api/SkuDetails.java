// Stand-in for Google Play Billing's SkuDetails (not served): details read from their JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this.originalJson = jsonSkuDetails;
        this.json = new JSONObject(jsonSkuDetails);
    }

    /**
     * A package-private factory that Play Billing's SkuDetails lacks; its JSON holds only
     * productId and type, so the other string getters return empty strings.
     */
    static SkuDetails of(String sku, String type) {
        try {
            return new SkuDetails(new JSONObject().put("productId", sku).put("type", type).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getOriginalJson() { return originalJson; }
    public String getSku() { return json.optString("productId"); }
    public String getType() { return json.optString("type"); }
    public String getPrice() { return json.optString("price"); }
    public long getPriceAmountMicros() { return json.optLong("price_amount_micros"); }
    public String getPriceCurrencyCode() { return json.optString("price_currency_code"); }
    public String getFreeTrialPeriod() { return json.optString("freeTrialPeriod"); }
    public String getSubscriptionPeriod() { return json.optString("subscriptionPeriod"); }
    public String getIntroductoryPrice() { return json.optString("introductoryPrice"); }
    public String getTitle() { return json.optString("title"); }
}
