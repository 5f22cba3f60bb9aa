/*
 * Click handler for a SolleVikOpenUrlAction. At click time it reads the action's url and passes it
 * to trackLoginCompleted with the binder's email and password, then forwards the action to
 * actionRunner.onPurchased.
 */
package app.actions2;

import app.screen.action.SolleVikOpenUrlAction;
import view.DebouncedClickListener;

public final class OpenUrlClick extends DebouncedClickListener {
    private final ScreenActionBinder binder;
    private final SolleVikOpenUrlAction action;

    public OpenUrlClick(ScreenActionBinder binder, SolleVikOpenUrlAction action) {
        this.binder = binder;
        this.action = action;
    }
    @Override
    public final void onDebouncedClick() {
        String val = this.action.url;
        binder.billing.trackLoginCompleted(binder.email, binder.password, val);
        binder.actionRunner.onPurchased(this.action);
    }
}
