/*
 * Debounced click handler that OnBoardingStepView binds to a next-step view other than the back
 * button; a click passes the action to the step view's action runner.
 */
package onboarding;

import app.screen.action.SolleVikNextStepAction;
import view.DebouncedClickListener;

public final class NextActionRunnable extends DebouncedClickListener {

    public final OnBoardingStepView view;
    public final SolleVikNextStepAction action;

    public NextActionRunnable(OnBoardingStepView view, SolleVikNextStepAction action) {
        this.view = view;
        this.action = action;
    }

    @Override
    public final void onDebouncedClick() {
        view.actionRunner.onPurchased(action);
    }
}
