/*
 * Bridges form events to the on-boarding controller: a finished form dispatches all of the
 * controller's actions, and a named action event runs every hint action whose hint matches it.
 */
package onboarding;

import java.util.ArrayList;

import app.screen.action.Action;
import app.screen.action.HintComponent;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingViewController;
import forms.FormValues;

public final class ActionEventHandler implements FormValues.FormListener {

    public final OnBoardingViewController stepView;

    public ActionEventHandler(OnBoardingViewController stepView) {
        this.stepView = stepView;
    }

    @Override
    public final void onFinished() {
        stepView.dispatchActions();
    }

    @Override
    public final void onActionEvent(String actionEvent) {
        // Every matching hint action is run, in list order; an event that matches no hint does
        // nothing.
        for (Action action : (ArrayList<Action>) stepView.actions) {
            if (action instanceof HintComponent) {
                if (((HintComponent) action).hint.equals(actionEvent)) {
                    stepView.dispatcher.onPurchased(action);
                }
            }
        }
    }
}
