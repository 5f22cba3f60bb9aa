/*
 * Click handler for a RegisterWithoutPasswordAction. It calls trackClose with the binder's email
 * and password, exactly as RegisterClick does, then forwards the action to
 * actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.RegisterWithoutPasswordAction;
import view.DebouncedClickListener;

public final class RegisterWithoutPasswordClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final RegisterWithoutPasswordAction action;

    public RegisterWithoutPasswordClick(ScreenActionBinder binder, RegisterWithoutPasswordAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public final void onDebouncedClick() {
        binder.billing.trackClose(binder.email, binder.password);
        binder.actionRunner.onPurchased(this.action);
    }
}
