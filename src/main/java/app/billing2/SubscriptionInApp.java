/*
 * An InAppProduct for a subscription, adding free-trial days, a subscription period number and
 * that period's display text.
 */
package app.billing2;

public final class SubscriptionInApp extends InAppProduct {
    public final int    numberDaysFreeTrial;
    public final int    subscriptionPeriod;
    public final String subscriptionPeriodToDisplay;

    /**
     * Takes priceFloat before the display string, the reverse of InAppProduct's constructor, and
     * swaps them back for super. A swap is a compile error, since one is a float and the other a
     * String.
     */
    public SubscriptionInApp(String sku, String currencyCode, float priceFloat, String priceWithCurrencyToDisplay, int numberDaysFreeTrial, int subscriptionPeriod, String  subscriptionPeriodToDisplay) {
        super(sku, currencyCode, priceWithCurrencyToDisplay, priceFloat);

        this.numberDaysFreeTrial = numberDaysFreeTrial;
        this.subscriptionPeriod = subscriptionPeriod;

        // Not null-checked, unlike the three strings the superclass checks.
        this.subscriptionPeriodToDisplay = subscriptionPeriodToDisplay;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("SubscriptionInApp{");
        sb.append("sku='").append(sku).append('\'');
        sb.append(", currencyCode='").append(currencyCode).append('\'');
        sb.append(", priceFloat='").append(price).append('\'');
        sb.append(", priceWithCurrencyToDisplay='").append(displayPrice).append('\'');
        // Printed unquoted, e.g. numberDaysFreeTrial=7, and the output ends with a space after the
        // closing brace.
        sb.append(", numberDaysFreeTrial=").append(numberDaysFreeTrial);
        sb.append(", subscriptionPeriodToDisplay='").append(subscriptionPeriodToDisplay).append('\'');
        sb.append("} ");
        return sb.toString();
    }
}
