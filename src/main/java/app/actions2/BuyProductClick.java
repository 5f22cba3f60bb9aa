/*
 * Starts a purchase for a BuyProductAction. The click resolves action.productId through the
 * binder's SkuLookup and calls startPurchase with email, password, the activity and that product.
 * Only after that does the action go to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.BuyProductAction;
import app.billing2.InAppProduct;
import view.DebouncedClickListener;

public final class BuyProductClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final BuyProductAction action;

    public BuyProductClick(ScreenActionBinder binder, BuyProductAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public final void onDebouncedClick() {
        final String sku = this.action.productId;
        final InAppProduct product = binder.skuLookup.findSku(sku);
        // An unknown sku ends the click here with IllegalStateException, so neither startPurchase
        // nor onPurchased runs.
        if (product == null) {
            throw new IllegalStateException("Not found in app or subscription. Sku: " + sku);
        }
        binder.billing.startPurchase(binder.email, binder.password, binder.activity, product);
        binder.actionRunner.onPurchased(this.action);
    }
}
