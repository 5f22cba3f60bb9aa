/*
 * Runnable that, when run, hands each action of a NextScreenAction in list order to the screen
 * activity's dependencies.onPurchased. ScreenCallbacks stores it in the activity's
 * delayedCallbacks, keyed by that action.
 */
package screen.bridge;

import app.screen.action.Action;
import app.screen.action.NextScreenAction;
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.ActivityHolder;

import java.util.Iterator;

public final class ElementDispatcher implements Runnable {
    public final ActivityHolder holder;
    public final NextScreenAction state;

    public ElementDispatcher(ActivityHolder holder, NextScreenAction state) {
        this.holder = holder;
        this.state = state;
    }

    @Override
    public final void run() {
        Iterator iterator = this.state.actions.iterator();

        while(iterator.hasNext()) {
            Action action = (Action)iterator.next();
            this.holder.activity.dependencies.onPurchased(action);
        }

    }
}
