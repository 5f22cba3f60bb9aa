/*
 * Records screen events on the activity held by an ActivityHolder. The latest action becomes
 * pendingAction, ready video views are registered under their view ids, and each navigation action
 * is stored with an ElementDispatcher that runs its actions later.
 */
package screen.bridge;

import app.actions2.ScreenActionBinder;
import app.screen.action.Action;
import app.screen.action.NextScreenAction;

import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.ActivityHolder;
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView;

public final class ScreenCallbacks implements ScreenActionBinder.ScreenEventListener {
    public final ActivityBridge activityRef;

    public ScreenCallbacks(ActivityHolder activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public final void onAction(Action action) {
        CustomScreenActivity activity = ((ActivityHolder) this.activityRef).activity;
        // Each call overwrites the previous pending action, so only the latest is kept.
        activity.pendingAction = action;
    }

    @Override
    public final void onVideoReady(SolleVikVideoReaderView view) {
        CustomScreenActivity activity = ((ActivityHolder) this.activityRef).activity;
        activity.videoViews.put(view.getId(), view);

    }

    @Override
    public final void onNavigate(NextScreenAction nextAction) {
        ActivityHolder holder = (ActivityHolder) this.activityRef;
        CustomScreenActivity activity = holder.activity;
        // The dispatcher is only stored here; whatever reads delayedCallbacks decides when it
        // runs.
        activity.delayedCallbacks.put(nextAction, new ElementDispatcher(holder, nextAction));
    }
}
