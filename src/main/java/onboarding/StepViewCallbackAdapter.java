/*
 * Holds the view callback binder so OnBoardingStepView can add views to its fadeable-view list.
 */
package onboarding;

import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.ViewCallbackBinder;

public final class StepViewCallbackAdapter implements OnBoardingStepView.StepViewCallback {

    public final ViewCallbacks view;

    public StepViewCallbackAdapter(ViewCallbackBinder view) {
        this.view = view;
    }
}
