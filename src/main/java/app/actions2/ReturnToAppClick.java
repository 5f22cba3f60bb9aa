/*
 * Handles a PremiumPassItem click. It stamps the action with RETURN_TO_APP_BUTTON_CLICKED and
 * calls trackAppOpen with the binder's email and password. The stamped action then goes to
 * actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.PremiumPassItem;
import app.billing2.AnalyticsTracker;
import view.DebouncedClickListener;

public final class ReturnToAppClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final PremiumPassItem action;

    public ReturnToAppClick(ScreenActionBinder binder, PremiumPassItem action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        action.event = AnalyticsTracker.ScreenEvent.RETURN_TO_APP_BUTTON_CLICKED;
        binder.billing.trackAppOpen(binder.email, binder.password);
        binder.actionRunner.onPurchased(this.action);
    }
}
