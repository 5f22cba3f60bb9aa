/*
 * Holds a product's sku, currency code, numeric price and display price string, all fixed at
 * construction.
 */
package app.billing2;

import util.Preconditions;

public class InAppProduct {

    public final String sku;
    public final String currencyCode;
    public final String displayPrice;
    public final float  price;

    /**
     * Argument order is the display string, then the float. The three strings pass through
     * Preconditions.checkNotNull before anything is stored.
     */
    public InAppProduct(String sku, String currencyCode, String priceWithCurrencyToDisplay, float priceFloat) {
        Preconditions.checkNotNull(sku);
        Preconditions.checkNotNull(currencyCode);
        Preconditions.checkNotNull(priceWithCurrencyToDisplay);
        this.sku = sku;
        this.currencyCode = currencyCode;
        this.price = priceFloat;
        this.displayPrice = priceWithCurrencyToDisplay;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("InApp{");
        sb.append("sku='").append(sku).append('\'');
        sb.append(", currencyCode='").append(currencyCode).append('\'');
        // Labels use the constructor parameter names, so price 4.99f prints as priceFloat='4.99'
        // and displayPrice prints under priceWithCurrencyToDisplay.
        sb.append(", priceFloat='").append(price).append('\'');
        sb.append(", priceWithCurrencyToDisplay='").append(displayPrice).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
