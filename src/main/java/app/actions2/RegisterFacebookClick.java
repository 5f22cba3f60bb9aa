/*
 * Click handler for a RegisterFacebookAction. It reports an onboarding event tagged FACEBOOK
 * through the binder's tracker, with email and password, then forwards the action to
 * actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.RegisterFacebookAction;
import app.billing2.AuthProvider;
import view.DebouncedClickListener;

public final class RegisterFacebookClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final RegisterFacebookAction action;

    public RegisterFacebookClick(ScreenActionBinder binder, RegisterFacebookAction action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        binder.billing.trackOnBoardingEvent(binder.email, binder.password, AuthProvider.FACEBOOK);
        binder.actionRunner.onPurchased(this.action);
    }
}
