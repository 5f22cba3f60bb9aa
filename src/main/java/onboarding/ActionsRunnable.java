/*
 * Deferred task that runs each action of a next-screen action, in order, through the view's
 * controller; ViewBinderAdapter creates it and stores it among the view's delayed callbacks.
 */
package onboarding;

import app.screen.action.Action;
import app.screen.action.NextScreenAction;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.ViewCallbackBinder;

public final class ActionsRunnable implements Runnable {

    public final ViewCallbackBinder presenter;

    public final NextScreenAction page;

    public ActionsRunnable(ViewCallbackBinder presenter, NextScreenAction pageView) {
        this.presenter = presenter;
        this.page = pageView;
    }

    @Override
    public final void run() {
        for (Action action : page.actions) {
            presenter.view.controller.onPurchased(action);
        }
    }
}
