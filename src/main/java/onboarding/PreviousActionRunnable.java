/*
 * Debounced click handler that OnBoardingStepView binds to a previous-step view other than the
 * back button; a click passes the action to onPurchased of the step view's action runner.
 */
package onboarding;

import app.screen.action.SolleVikPreviousStepAction;
import view.DebouncedClickListener;

public final class PreviousActionRunnable extends DebouncedClickListener {

    public final OnBoardingStepView view;
    public final SolleVikPreviousStepAction action;

    public PreviousActionRunnable(OnBoardingStepView view,
                           SolleVikPreviousStepAction action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        view.actionRunner.onPurchased(action);
    }
}
