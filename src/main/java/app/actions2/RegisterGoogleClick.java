/*
 * Click handler for a RegisterGoogleAction. It reports an onboarding event tagged GOOGLE through
 * the binder's tracker, with email and password, then forwards the action to
 * actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.RegisterGoogleAction;
import app.billing2.AuthProvider;
import view.DebouncedClickListener;

public final class RegisterGoogleClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final RegisterGoogleAction action;

    public RegisterGoogleClick(ScreenActionBinder binder, RegisterGoogleAction action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        binder.billing.trackOnBoardingEvent(binder.email, binder.password, AuthProvider.GOOGLE);
        binder.actionRunner.onPurchased(this.action);
    }
}
