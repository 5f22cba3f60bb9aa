package app.billing2;

/**
 * Billing period of a subscription; SubscriptionInApp stores it as 1 (week) to 5 (year).
 */
public enum SubscriptionPeriod {
    WEEK, MONTH, THREE_MONTHS, SIX_MONTHS, YEAR;

    public static SubscriptionPeriod fromValue(int value) {
        return values()[util.ArrayFactory.ordinal(value)];
    }
}
