/*
 * Moves the on-boarding pager one page forward after logging the step, reading the screen type,
 * launch source, current index and filter flags from the view controller reached through the
 * presenter.
 */
package onboarding;

import androidx.annotation.Nullable;

import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingViewController;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.ViewCallbackBinder;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.VideoPlaybackController;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingViewListener;
import app.billing2.AnalyticsTracker;

import java.util.ArrayList;

public final class NextStepNavigator implements OnBoardingController.NavigationTarget {

   public final ViewCallbacks view;

   public NextStepNavigator(ViewCallbackBinder presenter) {
       this.view = presenter;
   }

    /**
     * All three arguments may be null; OnBoardingController passes null for the question and
     * answers when it cannot find a question id.
     */
    public final void goToNextStep(@Nullable String questionId, @Nullable String stepId, @Nullable ArrayList<String> selectedAnswers) {
       OnBoardingViewController controller = ((ViewCallbackBinder) view).view.presenter;
       AnalyticsTracker tracker = controller.config;
       ArrayList actions = controller.actions;
       // The event is logged with the controller's startIndex before the pager moves to startIndex
       // + 1, e.g. from item 2 to item 3.
       tracker.trackScreenEventDetailed(controller.screenType, controller.launchSource, controller.startIndex,
               controller.hasMatchingFilter(actions), controller.hasVisibleView(actions), controller.hasVisibleTargetView(actions),
               questionId, selectedAnswers, stepId);
       ((OnBoardingViewListener) ((VideoPlaybackController) controller.host).callback).activity.viewPager.setCurrentItem(controller.startIndex + 1);
   }
}
