/*
 * Receives screen binder events and stores them on the view behind the ViewCallbackBinder: the
 * latest action, ready video players, and deferred next-screen actions.
 */
package onboarding;

import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.ViewCallbackBinder;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView;

import app.actions2.ScreenActionBinder;
import app.screen.action.Action;
import app.screen.action.NextScreenAction;

public final class ViewBinderAdapter implements ScreenActionBinder.ScreenEventListener {

    public final ViewCallbacks view;

    public ViewBinderAdapter(ViewCallbackBinder view) {
        this.view = view;
    }

    /**
     * Only one pending action is kept; a later call replaces it.
     */
    @Override
    public final void onAction(Action action) {
        ((ViewCallbackBinder) view).view.pendingAction = action;
    }

    @Override
    public final void onVideoReady(SolleVikVideoReaderView player) {
        ((ViewCallbackBinder) view).view.viewsByStep.put(player.getId(), player);
    }

    @Override
    public final void onNavigate(NextScreenAction pageView) {
        ViewCallbackBinder presenter = (ViewCallbackBinder) view;
        // Keyed by the next-screen action, whose ActionsRunnable later runs its actions through
        // the controller.
        presenter.view.delayedCallbacks.put(pageView, new ActionsRunnable(presenter, pageView));
    }
}
