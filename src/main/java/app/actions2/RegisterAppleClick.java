/*
 * Click handler for a RegisterAppleAction. It reports an onboarding event tagged APPLE with the
 * binder's email and password, then forwards the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.RegisterAppleAction;
import app.billing2.AuthProvider;
import view.DebouncedClickListener;

public final class RegisterAppleClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final RegisterAppleAction action;

    public RegisterAppleClick(ScreenActionBinder binder, RegisterAppleAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public final void onDebouncedClick() {
        binder.billing.trackOnBoardingEvent(binder.email, binder.password, AuthProvider.APPLE);
        binder.actionRunner.onPurchased(this.action);
    }
}
