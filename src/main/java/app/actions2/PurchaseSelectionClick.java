/*
 * Turns a SelectSkuAction click into an analytics event. The action's eventPayload decides between
 * a plain event and a product event that carries sku, type and price. That event goes out through
 * trackEventWithPayload before the action reaches actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.SelectSkuAction;
import app.billing2.AnalyticsTracker;
import app.billing2.InAppProduct;
import app.billing2.SubscriptionInApp;
import view.DebouncedClickListener;

import util.Preconditions;

public final class PurchaseSelectionClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final SelectSkuAction action;

    public PurchaseSelectionClick(ScreenActionBinder binder, SelectSkuAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public void onDebouncedClick() {
        final String selectedSku = this.action.eventPayload;
        final ScreenActionBinder.SkuLookup skuLookup = binder.skuLookup;
        Preconditions.checkNotNull(selectedSku);

        // Values prefixed with "select_sku:" carry a sku, or "no_sku" for none
        AnalyticsTracker.BaseEvent selection;
        // Payload "skip" (no prefix) and "select_sku:no_sku" both become a SimpleEvent holding the
        // full payload. Payload "select_sku:gold" is stripped to "gold" and must resolve to a
        // product.
        if (!selectedSku.startsWith("select_sku:")) {
            selection = new AnalyticsTracker.SimpleEvent(selectedSku);
        } else {
            String sku = selectedSku.replaceFirst("select_sku:", "");
            if ("no_sku".equals(sku)) {
                selection = new AnalyticsTracker.SimpleEvent(selectedSku);
            } else {
                InAppProduct product = skuLookup.findSku(sku);
                if (product == null) {
                    throw new IllegalStateException("InApp or Subs not found for sku: " + sku);
                }
                // The type is "subs" only for a SubscriptionInApp and "inapp" for any other
                // product. The event keeps both the full payload and the stripped sku.
                selection = new AnalyticsTracker.ProductEvent(selectedSku, sku,
                        product instanceof SubscriptionInApp ? "subs" : "inapp", product.price);
            }
        }

        binder.billing.trackEventWithPayload(binder.email, binder.password, selection);
        binder.actionRunner.onPurchased(this.action);
    }
}
