/*
 * Looks up a product id in the billing controller's catalog and turns it into an InAppProduct
 * carrying price data. Managed products and subscriptions take their price from the controller's
 * details store. When the store has no entry for the sku, they fall back to the catalog's default
 * price in euros. Subscriptions also get a period code and a localized period label from string
 * resources. Any other product kind, an unrecognised subscription duration, or an id missing from
 * the catalog gives a placeholder with "--" texts and a zero amount.
 */
package app.billing;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.billingkit.BillingCallbacks;
import com.ralvalor.sdk.billingkit.BillingController;
import com.ralvalor.sdk.billingkit.ManagedProduct;
import com.ralvalor.sdk.billingkit.PriceDetails;
import com.ralvalor.sdk.billingkit.Product;
import com.ralvalor.sdk.billingkit.ProductDetailsStore;
import com.ralvalor.sdk.billingkit.Subscription;
import com.ralvalor.sdk.billingkit.SubscriptionDetails;

import java.util.Iterator;
import java.util.Objects;

import app.billing2.InAppProduct;
import app.billing2.ProductFinder;
import app.billing2.SubscriptionInApp;
import util.Preconditions;

/**
 * Useful to get sku details.
 */
public final class SkuDetailsProvider implements ProductFinder {

    public final Context context;
    public final BillingCallbacks billingKit;

    public SkuDetailsProvider(Application application, BillingCallbacks billingKit) {
        Preconditions.checkNotNull(application);
        Preconditions.checkNotNull(billingKit);
        this.context = application.getApplicationContext();
        this.billingKit = billingKit;
    }

    /**
     * Scans the catalog in order and returns on the first product whose sku equals id, so
     * duplicate skus resolve to the earliest entry. Every path either returns a non-null product
     * or throws.
     */
    @Override
    public InAppProduct findProduct(@NonNull String id) {
        // These casts require the BillingCallbacks to be a BillingController whose details store
        // is a ProductDetailsStore; any other type throws ClassCastException.
        BillingController controller = (BillingController) billingKit;

        for (Product product : controller.productCatalog.products) {
            if (product.sku.equals(id)) {
                if (product instanceof ManagedProduct) {
                    ManagedProduct managed = (ManagedProduct) product;
                    ProductDetailsStore details = (ProductDetailsStore) controller.detailsStore;
                    String sku = managed.sku;
                    PriceDetails price = null;
                    // Linear search of the store's managed details for the first entry with the
                    // same sku; price stays null when none matches.
                    Iterator iterator = details.managedProductDetails.iterator();
                    while (iterator.hasNext()) {
                        PriceDetails candidate = (PriceDetails) iterator.next();
                        if (candidate.sku.equals(sku)) {
                            price = candidate;
                            break;
                        }
                    }
                    if (price == null) {
                        // No store details: fall back to the catalog price in euros.
                        Product fallback = details.callback.findProduct(sku);
                        // instanceof is false for null, so both a catalog miss and a product of
                        // another kind end in IllegalStateException rather than a placeholder.
                        if (!(fallback instanceof ManagedProduct)) {
                            throw new IllegalStateException("No managed details found for this sku : " + sku);
                        }
                        ManagedProduct fallbackManaged = (ManagedProduct) fallback;
                        // Example: a default price of 4.99 builds the string "4.99 EUR" with
                        // currency code "EUR" and amount 4.99. The float's own string form is
                        // concatenated, with no number formatting.
                        price = new PriceDetails(sku, fallbackManaged.defaultPrice + " EUR", "EUR", fallbackManaged.defaultPrice);
                    }
                    // Arguments go in the order sku, currency, name, amount, whether they come
                    // from the store details or from the fallback built above.
                    return new InAppProduct(price.sku, price.currency, price.name, price.amount);
                }
                if (product instanceof Subscription) {
                    Subscription sub = (Subscription) product;
                    String duration = sub.duration;
                    // Label of the billing period, from the string resources.
                    String periodLabel;
                    // Only these five duration strings are recognised. Matching is exact and
                    // case-sensitive, so any other value leaves periodLabel null.
                    switch (duration) {
                        case "quarterly":
                            periodLabel = context.getString(2131886437);
                            break;
                        case "weekly":
                            periodLabel = context.getString(2131886438);
                            break;
                        case "yearly":
                            periodLabel = context.getString(2131886439);
                            break;
                        case "halfyearly":
                            periodLabel = context.getString(2131886435);
                            break;
                        case "monthly":
                            periodLabel = context.getString(2131886436);
                            break;
                        default:
                            periodLabel = null;
                            break;
                    }
                    // A null label skips pricing entirely and returns the placeholder below, so an
                    // unknown duration never reaches the second switch.
                    if (periodLabel != null) {
                        String sku = sub.sku;
                        ProductDetailsStore details = (ProductDetailsStore) controller.detailsStore;
                        SubscriptionDetails price = null;
                        Iterator iterator = details.subscriptionDetails.iterator();
                        while (iterator.hasNext()) {
                            SubscriptionDetails candidate = (SubscriptionDetails) iterator.next();
                            if (candidate.sku.equals(sku)) {
                                price = candidate;
                                break;
                            }
                        }
                        // Same fallback as for managed products, except that this one also carries
                        // the catalog's trial days into the details.
                        if (price == null) {
                            // No store details: fall back to the catalog price in euros.
                            Product fallback = details.callback.findProduct(sku);
                            if (!(fallback instanceof Subscription)) {
                                throw new IllegalStateException("No subscription details found for this sku : " + sku);
                            }
                            Subscription fallbackSub = (Subscription) fallback;
                            price = new SubscriptionDetails(sku, fallbackSub.trialDays,
                                    fallbackSub.defaultPrice + " EUR", "EUR", fallbackSub.defaultPrice);
                        }
                        int period;
                        // Period codes rank durations by length: weekly 1, monthly 2, quarterly 3,
                        // halfyearly 4, yearly 5. The default throws, but it cannot be hit here,
                        // because only these same five values produced a label. Adding a duration
                        // means updating both switches.
                        switch (duration) {
                            case "quarterly":
                                period = 3;
                                break;
                            case "weekly":
                                period = 1;
                                break;
                            case "yearly":
                                period = 5;
                                break;
                            case "halfyearly":
                                period = 4;
                                break;
                            case "monthly":
                                period = 2;
                                break;
                            default:
                                throw new IllegalStateException("Unexpected value: ".concat(duration));
                        }
                        // Example: a monthly subscription with no store entry and a default price
                        // of 9.99 gets "9.99 EUR", currency "EUR", its catalog trial days, period
                        // 2 and the monthly label.
                        return new SubscriptionInApp(price.sku, price.currencyCode, price.amount, price.displayPrice,
                                price.numberDaysFreeTrial, period, periodLabel);
                    }
                    sub.toString();
                    // A subscription with an unrecognised duration keeps its sku but gets "--"
                    // texts and a 0.0f amount.
                    return new InAppProduct(sub.sku, "--", "--", 0.0f);
                }
                Objects.toString(product);
                // Products that are neither managed nor subscriptions get the same placeholder
                // under their own sku.
                return new InAppProduct(product.sku, "--", "--", 0.0f);
            }
        }
        // The id matched nothing in the catalog, so the placeholder carries the requested id
        // itself.
        return new InAppProduct(id, "--", "--", 0.0f);
    }
}
