/*
 * Click handler for a SolleVikOfferPremiumPassAction. It calls trackLogout on the binder's tracker
 * with email and password, then forwards the action to actionRunner.onPurchased, reading no field
 * of the action.
 */
package app.actions2;

import app.screen.action.SolleVikOfferPremiumPassAction;
import view.DebouncedClickListener;

public final class PremiumPassOfferClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final SolleVikOfferPremiumPassAction action;

    public PremiumPassOfferClick(ScreenActionBinder binder, SolleVikOfferPremiumPassAction action) {
        this.binder = binder;
        this.action = action;
    }


    @Override
    public final void onDebouncedClick() {
        binder.billing.trackLogout(binder.email, binder.password);
        binder.actionRunner.onPurchased(this.action);
    }
}
