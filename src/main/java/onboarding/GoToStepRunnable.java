/*
 * Debounced click handler that OnBoardingStepView binds to a go-to-step view; a click passes its
 * action to onPurchased of the step view's action runner.
 */
package onboarding;

import app.screen.action.GoToStepAction;
import view.DebouncedClickListener;

public final class GoToStepRunnable extends DebouncedClickListener {

    public final OnBoardingStepView view;
    public final GoToStepAction action;

    public GoToStepRunnable(OnBoardingStepView view, GoToStepAction action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        view.actionRunner.onPurchased(action);
    }
}
