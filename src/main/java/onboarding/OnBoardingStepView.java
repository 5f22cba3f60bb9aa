/*
 * Binds the actions of one on-boarding step to its views, handling fade-on-scroll and the three
 * step-navigation actions itself and leaving every other action to ScreenActionBinder. Navigation
 * actions on ordinary views get debounced click handlers that pass the action to the action runner
 * when tapped; next and previous actions aimed at the back button are handed to the event listener
 * instead, and a go-to-step action there is rejected.
 */
package onboarding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;

import app.actions2.ScreenActionBinder;
import app.answers.SharedAnswerStore;
import app.billing2.AnalyticsTracker;
import app.billing2.PurchaseError;
import app.messaging.MessageDispatcher;
import app.screen.action.Action;
import app.screen.action.SolleVikNextStepAction;
import app.screen.action.SolleVikPreviousStepAction;
import app.screen.action.FadeOnScrollAction;
import app.screen.action.GoToStepAction;
import com.ralvalor.android.sdk.dynamic_screen.R;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.ViewCallbackBinder;
import forms.FormValuesStore;
import ui.TextResolver;

/**
 * Handle screen actions for an on-boarding step view
 */
public final class OnBoardingStepView extends ScreenActionBinder {

    public interface StepViewCallback {
    }

    /**
     * Zero-based index of this step, used here only in the fade-view error message.
     */
    @IntRange(from = 0)
    public final int stepIndex;

    public final MessageDispatcher errorReporter;


    /**
     * Set from a StepViewCallbackAdapter, which the fade branch casts back to reach the fadeable
     * view list.
     */
    public final StepViewCallback callback;

    public OnBoardingStepView(
            final Activity activity,
            final OnBoardingController actionHandler,
            final ViewBinderAdapter viewEvents,
            final MessageDispatcher errorReporter,
            final AnalyticsTracker eventLogger,
            final ViewGroup decorView,
            final TextResolver productPageProvider,
            final FormValuesStore formValuesStore,
            final SharedAnswerStore sharedAnswerStore,
            final StepViewCallbackAdapter stepViewCallback,
            @IntRange(from = 0) final int stepIndex
    ) {
        super(
                activity,
                actionHandler,
                viewEvents,
                eventLogger,
                decorView,
                productPageProvider,
                formValuesStore,
                sharedAnswerStore,
                "on_boarding",
                "app_launch"
        );
        this.errorReporter = errorReporter;
        this.callback = stepViewCallback;
        this.stepIndex = stepIndex;
    }

    @Override
    public final void apply(Action action) {
        if (action instanceof FadeOnScrollAction) {
            FadeOnScrollAction fadeOnScrollAction = ((FadeOnScrollAction) action);
            View fadeView = root.findViewById(fadeOnScrollAction.viewId);
            // A missing fade view is reported through the error dispatcher and not registered; no
            // exception is thrown.
            if (fadeView == null) {
                ((MessageDispatcher) errorReporter).publish(PurchaseError.ErrorCode.OnBoardingFailed, "Cannot find fadeOnScroll view on " + email +" stepIndex " + stepIndex);
            } else {
                ((ViewCallbackBinder) ((StepViewCallbackAdapter) callback).view).view.fadeableViews.add(fadeView);
            }
        } else if (action instanceof GoToStepAction) {
            GoToStepAction goToStepAction = ((GoToStepAction) action);
            // The back button id is checked first because a go-to-step on the back button is
            // treated as a setup error.
            if (goToStepAction.viewId == R.id.backBtn) {
                throw new IllegalStateException("GoToLastStep should not target back button");
            }
            // The target view must exist in root, since the listener is set on the findViewById
            // result directly.
            root.findViewById(goToStepAction.viewId).setOnClickListener(new GoToStepRunnable(this, goToStepAction));
        } else if(action instanceof SolleVikNextStepAction) {
            SolleVikNextStepAction nextStepAction = ((SolleVikNextStepAction) action);
            if (nextStepAction.viewId == R.id.backBtn) {
                // The back button gets no click handler from this class; the action goes to the
                // screen event listener instead.
                listener.onAction(nextStepAction);
            } else {
                root.findViewById(nextStepAction.viewId).setOnClickListener(new NextActionRunnable(this, nextStepAction));
            }
        } else if(action instanceof SolleVikPreviousStepAction) {
            SolleVikPreviousStepAction previousStepAction = ((SolleVikPreviousStepAction) action);
            if (previousStepAction.viewId == R.id.backBtn) {
                // Same split as the next-step branch: back button to the listener, any other view
                // to a PreviousActionRunnable.
                listener.onAction(previousStepAction);
            } else {
                root.findViewById(previousStepAction.viewId).setOnClickListener(new PreviousActionRunnable(this, previousStepAction));
            }
        } else {
            // Actions of any other type are bound by ScreenActionBinder.
            super.apply(action);
        }
    }
}
