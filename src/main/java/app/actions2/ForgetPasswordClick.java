/*
 * Click handler for a BuyButtonAction. It forwards the action to actionRunner.onPurchased first
 * and only then calls trackEvent, so an exception thrown by the runner skips the tracking call.
 */
package app.actions2;

import app.screen.action.BuyButtonAction;
import view.DebouncedClickListener;

public final class ForgetPasswordClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final BuyButtonAction action;

    public ForgetPasswordClick(ScreenActionBinder binder, BuyButtonAction action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        binder.actionRunner.onPurchased(this.action);
        binder.billing.trackEvent(binder.email, binder.password);
    }
}
