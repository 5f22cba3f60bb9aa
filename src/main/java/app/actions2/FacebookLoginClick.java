/*
 * Click handler for an OptionsComponent button. It reports a FACEBOOK auth-provider event with the
 * binder's email and password, then forwards the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.OptionsComponent;
import app.billing2.AuthProvider;
import view.DebouncedClickListener;

public final class FacebookLoginClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final OptionsComponent action;

    public FacebookLoginClick(ScreenActionBinder binder, OptionsComponent action) {
        this.binder = binder;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        binder.billing.trackAuthProviderEvent(binder.email, binder.password, AuthProvider.FACEBOOK);
        binder.actionRunner.onPurchased(this.action);
    }
}
