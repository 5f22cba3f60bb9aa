/*
 * Click handler for a ChoicesComponent button. It reports a GOOGLE auth-provider event with the
 * binder's email and password, then forwards the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.ChoicesComponent;
import app.billing2.AuthProvider;
import view.DebouncedClickListener;

public final class GoogleLoginClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final ChoicesComponent action;

    public GoogleLoginClick(ScreenActionBinder binder, ChoicesComponent action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        binder.billing.trackAuthProviderEvent(binder.email, binder.password, AuthProvider.GOOGLE);
        binder.actionRunner.onPurchased(this.action);
    }
}
