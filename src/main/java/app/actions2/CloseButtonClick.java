/*
 * Handles a close-button click. It records an onboarding step, stamps the action's event as
 * CLOSE_BUTTON_CLICKED, then passes the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.CloseButtonAction;
import app.billing2.AnalyticsTracker;
import view.DebouncedClickListener;

public final class CloseButtonClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final CloseButtonAction action;

    public CloseButtonClick(ScreenActionBinder binder, CloseButtonAction action) {
        this.binder = binder;
        this.action = action;
    }

    @Override public final void onDebouncedClick() {
        binder.billing.trackOnBoardingStep(binder.email, binder.password);
        // Assigned before onPurchased, so the runner gets the action with this event already set
        // on the same object.
        this.action.event = AnalyticsTracker.PaywallEvent.CLOSE_BUTTON_CLICKED;
        binder.actionRunner.onPurchased(action);
    }
}
