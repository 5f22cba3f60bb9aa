package app.screen.action;

import static util.Preconditions.checkNotNull;

import android.util.Log;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.billing2.InAppProduct;
import app.billing2.SubscriptionInApp;
import app.billing2.SubscriptionPeriod;
import app.screen.filter.SolleVikActionFilter;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Binds a view to a product id whose price data fills placeholders in the view's text.
 */
public final class PriceTextComponent extends AbTestResolver {

  public final String productId;


  public PriceTextComponent(@IdRes int viewId, String productId,
                            SolleVikActionFilter filter) {
    super(viewId, filter);

    this.productId = productId;
  }

  /**
   * Replaces price placeholders in the view's current text. If the lookup returns null, the text
   * is written back unchanged, placeholders included.
   */
  public static void fillPrices(TextView textView, ProductLookup products,
                                @Nullable String productId) {
    // The template is the view's live text, so once placeholders are replaced a second call finds
    // nothing left to fill.
    String textContent = textView.getText().toString();

    InAppProduct product = products.findProduct(productId);

    if (product != null) {
      // [NB_DAYS_FREE_TRIAL]

      String nbDaysFreeTrial;
      String subscriptionPeriod;

      // Only subscriptions have a trial and a period; other products get "---" for both.
      if (product instanceof SubscriptionInApp) {
        SubscriptionInApp subscription = (SubscriptionInApp)product;

        nbDaysFreeTrial = String.valueOf(subscription.numberDaysFreeTrial);

        // The formatter is built only when a per-period placeholder is present. A subscription
        // with no currency code therefore throws only for such texts.
        if (textContent.contains("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_YEAR]") || textContent.contains("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_MONTH]") || textContent.contains("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_WEEK]")) {
          // The three switches share one formatter, so every branch sets its own fraction digits
          // before formatting.
          PriceFormatter priceParser = new PriceFormatter(Locale.getDefault(), subscription);

          // Conversions use 52.1429 weeks per year and 4.34524 weeks per month.

          // [IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_YEAR]

          switch (priceParser.period) {
            case WEEK: {
              // Display price is per week.
              // Compute yearly cost
              float yearlyAmount = priceParser.amount * 52.1429f;
              // Example: 2.99 per week * 52.1429 ≈ 155.91. That is at least 100, so it is shown
              // with no decimals.
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(yearlyAmount));
              String yearlyPrice = priceParser.formatter.format(yearlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_YEAR]", yearlyPrice);
              break;
            }

            case MONTH: {
              // Display price is per month.
              // Compute yearly cost
              float yearlyAmount = priceParser.amount * 12.0f;
              // Example: 9.99 per month * 12 = 119.88, shown with no decimals.
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(yearlyAmount));
              String monthlyCost = priceParser.formatter.format(yearlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_YEAR]", monthlyCost);
              break;
            }

            case THREE_MONTHS: {
              // Display price is per 3 months.
              // Compute yearly cost
              float yearlyAmount = priceParser.amount * 4.0f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(yearlyAmount));
              String pricePerThreeMonths = priceParser.formatter.format(yearlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_YEAR]", pricePerThreeMonths);
              break;
            }

            case SIX_MONTHS: {
              // Display price is per 6 months.
              // Compute yearly cost
              float yearlyAmount = priceParser.amount * 2.0f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(yearlyAmount));
              String pricePerSixMonths = priceParser.formatter.format(yearlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_YEAR]", pricePerSixMonths);
              break;
            }

            // A yearly price is already in the wanted unit, so the store's localized string is
            // used as is, not reformatted.
            case YEAR: {
              // Display price is per year.
              // Nothing to do
              String pricePerYear = priceParser.localizedPrice;
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_YEAR]", pricePerYear);
              break;
            }


            // An unhandled period aborts the whole fill, not just this placeholder; the view text
            // is then not updated.
            default:
              // If here, a new value has been added to SubscriptionPeriod, but not handled here.
              throw new IllegalStateException("Unknown subscriptionPeriod: " + priceParser.period);
          }

          // [IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_MONTH]
          switch (priceParser.period) {
            case WEEK: {
              // Display price is per week.
              // Compute monthly cost
              float monthlyAmount = priceParser.amount * 4.34524f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(monthlyAmount));
              String monthlyCost = priceParser.formatter.format(monthlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_MONTH]", monthlyCost);
              break;
            }

            case MONTH: {
              // Display price is per month.
              // Nothing to do
              String pricePerMonth = priceParser.localizedPrice;
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_MONTH]", pricePerMonth);
              break;
            }

            case THREE_MONTHS: {
              // Display price is per 3 months.
              // Compute monthly cost.
              float monthlyAmount = priceParser.amount * 4.0f / 12.0f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(monthlyAmount));
              String pricePerMonth = priceParser.formatter.format(monthlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_MONTH]", pricePerMonth);
              break;
            }

            case SIX_MONTHS: {
              // Display price is per 6 months.
              // Compute monthly cost
              float monthlyAmount = priceParser.amount * 2.0f / 12.0f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(monthlyAmount));
              String pricePerMonth = priceParser.formatter.format(monthlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_MONTH]", pricePerMonth);
              break;
            }

            case YEAR: {
              // Display price is per year.
              // Compute monthly cost
              float monthlyAmount = priceParser.amount / 12.0f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(monthlyAmount));
              String pricePerMonth = priceParser.formatter.format(monthlyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_MONTH]", pricePerMonth);
              break;
            }


            default:
              // If here, a new value has been added to SubscriptionPeriod, but not handled here.
              throw new IllegalStateException("Unknown subscriptionPeriod: " + priceParser.period);
          }


          // [IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_WEEK]

          switch (priceParser.period) {
            case WEEK: {
              // Display price is per week.
              // Nothing to do.
              String pricePerWeek = priceParser.localizedPrice;
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_WEEK]", pricePerWeek);
              break;
            }

            case MONTH: {
              // Display price is per month.
              // Compute weekly cost
              float weeklyAmount = priceParser.amount / 4.34524f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(weeklyAmount));
              String pricePerWeek = priceParser.formatter.format(weeklyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_WEEK]", pricePerWeek);
              break;
            }

            case THREE_MONTHS: {
              // Display price is per 3 months.
              // Compute weekly cost.
              float weeklyAmount = priceParser.amount * 4.0f / 52.1429f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(weeklyAmount));
              String pricePerWeek = priceParser.formatter.format(weeklyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_WEEK]", pricePerWeek);
              break;
            }

            case SIX_MONTHS: {
              // Display price is per 6 months.
              // Compute weekly cost.
              float weeklyAmount = priceParser.amount * 2.0f / 52.1429f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(weeklyAmount));
              String pricePerWeek = priceParser.formatter.format(weeklyAmount);
              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_WEEK]", pricePerWeek);
              break;
            }

            case YEAR: {
              // Display price is per year.
              // Compute weekly cost.
              float weeklyAmount = priceParser.amount / 52.1429f;
              priceParser.formatter.setMaximumFractionDigits(PriceFormatter.fractionDigitsFor(weeklyAmount));
              String pricePerWeek = priceParser.formatter.format(weeklyAmount);

              textContent = textContent.replace("[IAP_PRICE_SUBSCRIPTION_DISPLAYED_BY_WEEK]", pricePerWeek);
              break;
            }


            default:
              // If here, a new value has been added to SubscriptionPeriod, but not handled here.
              throw new IllegalStateException("Unknown subscriptionPeriod: " + priceParser.period);
          }
        }

        // Filled in whether or not any per-period placeholder was present.
        subscriptionPeriod = subscription.subscriptionPeriodToDisplay;
      } else {
        nbDaysFreeTrial = "---";
        subscriptionPeriod = "---";
      }

      // Finally
      textContent = textContent.replace("[IAP_PRICE]", product.displayPrice)
          .replace("[NB_DAYS_FREE_TRIAL]", nbDaysFreeTrial)
          .replace("[SUBSCRIPTION_PERIOD]", subscriptionPeriod)
      ;
    }

    // Always called, even when no product was found.
    textView.setText(textContent);
  }

  /**
   * Holds one subscription's amount, period and a currency formatter for the derived per-week,
   * per-month and per-year prices.
   */
  @VisibleForTesting
  public static final class PriceFormatter {

    /**
     * Price amount for one subscription period.
     */
    public final float amount;

    /**
     * Period the amount is charged for.
     */
    public final SubscriptionPeriod period;


    /**
     * Localized display price of the subscription.
     */
    public final String localizedPrice;

    /**
     * Currency formatter for the given locale.
     */
    public final NumberFormat formatter;

    /**
     * Throws NullPointerException when the subscription has no currency code.
     */
    @VisibleForTesting
    public PriceFormatter(Locale locale, SubscriptionInApp subscription) {
      checkNotNull(locale);

      this.amount = subscription.price;
      this.period = SubscriptionPeriod.fromValue(subscription.subscriptionPeriod);
      this.localizedPrice = subscription.displayPrice;

      String currencyCode = subscription.currencyCode;
      if (currencyCode == null) {
        throw new NullPointerException("Currency code is null for sku: " + subscription.sku);
      }

      NumberFormat formatter = NumberFormat.getCurrencyInstance(locale);

      // An unsupported currency code is only logged. The formatter then keeps the locale's default
      // currency, so derived prices may show a different symbol than localizedPrice.
      try {
        // Currency.getInstance does not return null in practice; the null branch is defensive.
        Currency currency;
        if ((currency = Currency.getInstance(currencyCode)) != null) {
          formatter.setCurrency(currency);
        } else {
          throw new IllegalStateException("Cannot create currency for currencyCode: " + currencyCode);
        }
      } catch (IllegalArgumentException e) {
        // IllegalArgumentException is thrown if currencyCode is not a supported ISO 4217 code.
        Log.e("ScreenSdk", "SolleVik failed to set currency. CurrencyCode is not a supported ISO 4217 code: " + currencyCode, e);
      }

      // Re-set fraction digits.
      formatter.setMaximumFractionDigits(2);

      this.formatter = formatter;
    }

    /**
     * Amounts of 100 or more are shown whole, smaller ones with up to two decimals: 99.99 gives 2,
     * 100.00 gives 0.
     */
    public static int fractionDigitsFor(float amount) {
      return amount >= 100.00f ? 0 : 2;
    }

  }


  /**
   * Resolves a product id to its product; a null result leaves the text untouched.
   */
  public interface ProductLookup {
    /**
     * Returns the product for the given sku, or null if none is available.
     */
    public @Nullable
    InAppProduct findProduct(@Nullable String sku);
  }
}
