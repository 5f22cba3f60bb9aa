/*
 * Click handler for a SolleVikRegisterAction. It calls trackClose with the binder's email and
 * password, then forwards the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.SolleVikRegisterAction;
import view.DebouncedClickListener;

public final class RegisterClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final SolleVikRegisterAction action;

    public RegisterClick(ScreenActionBinder binder, SolleVikRegisterAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public final void onDebouncedClick() {
        binder.billing.trackClose(binder.email, binder.password);
        binder.actionRunner.onPurchased(this.action);
    }
}
