/*
 * Click handler for an ItemsComponent button. On each onDebouncedClick it reports an APPLE
 * auth-provider event through the binder's tracker, passing the binder's email and password. It
 * then hands the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.ItemsComponent;
import app.billing2.AuthProvider;
import view.DebouncedClickListener;

public final class AppleLoginClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final ItemsComponent action;

    public AppleLoginClick(ScreenActionBinder binder, ItemsComponent action) {
        this.binder = binder;
        this.action = action;
    }


    @Override
    public final void onDebouncedClick() {
        binder.billing.trackAuthProviderEvent(binder.email, binder.password, AuthProvider.APPLE);
        binder.actionRunner.onPurchased(this.action);
    }
}
