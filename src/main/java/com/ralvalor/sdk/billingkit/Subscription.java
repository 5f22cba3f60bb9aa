/*
 * A product whose billing period is checked at construction and whose trial days are fixed at
 * three.
 */
package com.ralvalor.sdk.billingkit;

public final class Subscription extends Product {

    /**
     * How long the subscription lasts.
     */
    public final String duration;

    /**
     * Trial days.
     */
    public final int trialDays = 3;

    public Subscription(String sku, String duration, float defaultPrice) {
        super(sku, defaultPrice);

        // Matching is exact and case-sensitive, so "Monthly" throws; a null duration throws
        // NullPointerException before any check.
        if (duration.equals("weekly") || duration.equals("monthly") || duration.equals("quarterly") || duration.equals("halfyearly") || duration.equals("yearly")) {
            this.duration = duration;
        } else {
            throw new IllegalStateException("Unknown duration for subscription : " + duration);
        }
    }

    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder("Subscription{");
        // Trial days are left out of the text.
        stringBuilder.append("sku: ").append(sku).append(", duration:").append(duration).append(", defaultPrice:").append(defaultPrice).append("}");
        return stringBuilder.toString();
    }
}
