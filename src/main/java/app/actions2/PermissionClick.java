/*
 * Click handler for a SolleVikPermissionAction. At click time it reads the action's permission
 * string and records it through trackRegistration with the binder's email and password. It then
 * forwards the action to actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.SolleVikPermissionAction;
import view.DebouncedClickListener;

public final class PermissionClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final SolleVikPermissionAction action;

    public PermissionClick(ScreenActionBinder binder, SolleVikPermissionAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public final void onDebouncedClick() {
        final String screenValue = this.action.permission;
        binder.billing.trackRegistration(binder.email, binder.password, screenValue);
        binder.actionRunner.onPurchased(this.action);
    }
}
