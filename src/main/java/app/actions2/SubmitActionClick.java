/*
 * Click handler for a SolleVikNavigateAction. At click time it reads the action's screenName and
 * records it through trackRegisterCompleted with the binder's email and password. It then forwards
 * the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.SolleVikNavigateAction;
import view.DebouncedClickListener;

public final class SubmitActionClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final SolleVikNavigateAction action;

    public SubmitActionClick(ScreenActionBinder binder, SolleVikNavigateAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public final void onDebouncedClick() {
        final String screenValue = this.action.screenName;
        binder.billing.trackRegisterCompleted(binder.email, binder.password, screenValue);
        binder.actionRunner.onPurchased(this.action);
    }
}
