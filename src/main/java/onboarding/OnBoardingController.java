/*
 * Routes step-navigation actions for on-boarding screens and passes every other action to the
 * shared screen action handler. A go-to-step action runs its nested actions and jumps to the last
 * pager page; a next-step action runs its nested actions, works out the survey question and its
 * stored answers, and lets NextStepNavigator log and advance one page; a previous-step action logs
 * and goes back one page. Each branch signals a step change and reaches the pager and analytics
 * through the view controller behind the navigator.
 */
package onboarding;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.answers.SharedAnswerStore;
import app.billing2.AnalyticsTracker;
import app.billing2.EventSink;
import app.billing2.LoadCallbacks;
import app.billing2.AdsEventSink;
import app.billing2.StoreClient;
import app.billing2.SurveyChoice;
import app.permissions.PermissionResultHandler;
import app.screen.SolleVikGraph;
import app.screen.action.Action;
import action.ConditionChecker;
import app.screen.action.SolleVikNextStepAction;
import app.screen.action.SolleVikPreviousStepAction;
import app.screen.action.GoToStepAction;
import app.screen.action.ToggleComponent;
import app.screen.action2.ScreenActionHandler;
import util.Preconditions;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingViewController;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.VideoPlaybackController;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.ViewCallbackBinder;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingViewListener;
import sollevik.events.DistantAssetTrackerImpl;
import forms.FormValuesStore;
import helpers.CollectionUtils;
import patch.PatchInfoProvider;

import java.util.ArrayList;

/**
 * Manage actions and connection between the UI and the user's action
 */
public final class OnBoardingController extends ScreenActionHandler {

    public final CollectionUtils eventHelper;
    /**
     * Declared as the marker interface, but the constructor only accepts a NextStepNavigator, so
     * the casts to NextStepNavigator in onPurchased hold.
     */
    public final NavigationTarget navigator;
    /**
     * Keeps the activity also given to the superclass, as the argument for each onStepChange call.
     */
    public final Activity activity2;

    public OnBoardingController(
            Activity activity,
            EventSink eventLogger,
            ConditionChecker billingService,
            OnBoardingUiDelegate host,
            AdsEventSink productCatalog,
            StoreClient storeClient,
            ViewGroup decorView,
            DistantAssetTrackerImpl eventTracker,
            PatchInfoProvider patchInfoProvider,
            CollectionUtils eventHelper,
            LoadCallbacks loadCallbacks,
            FormValuesStore actionValues,
            PageProviderAdapter sourceResolver,
            AnalyticsTracker eventLogger2,
            PermissionResultHandler permissionHandler,
            SharedAnswerStore sharedAnswerStore,
            NextStepNavigator navigator,
            String flowId
    ) {
        // The screen type and trigger strings are fixed to on_boarding and app_launch, and the
        // input image manager comes from SolleVikGraph rather than from a parameter.
        super(
                activity,
                eventLogger,
                billingService,
                host,
                productCatalog,
                storeClient,
                decorView,
                eventTracker,
                patchInfoProvider,
                loadCallbacks,
                SolleVikGraph.getInputImageManager(),
                actionValues,
                sourceResolver,
                eventLogger2,
                permissionHandler,
                sharedAnswerStore,
                "on_boarding",
                "app_launch",
                flowId
        );

        // Java requires super to run first, so this null check runs only after the superclass has
        // been built.
        Preconditions.checkNotNull(eventHelper);

        this.activity2 = activity;
        this.eventHelper = eventHelper;
        this.navigator = navigator;
    }

    @Override
    public final void onPurchased(Action action) {
        if (action instanceof GoToStepAction) {
            GoToStepAction goToStepAction = ((GoToStepAction) action);
            // Nested actions are handled, from a copy of their list, before the step change and
            // the page jump.
            handleActions(new ArrayList<>(goToStepAction.actions));
            CollectionUtils.onStepChange(activity2);
            // The target step id is turned into a string only for the analytics event; the pager
            // does not move to it.
            String stepId = String.valueOf(goToStepAction.stepId);
            OnBoardingViewController controller = ((ViewCallbackBinder) ((NextStepNavigator) navigator).view).view.presenter;
            AnalyticsTracker tracker = controller.config;
            ArrayList actions = controller.actions;
            tracker.trackPurchaseCompleted(controller.screenType, controller.launchSource, stepId, controller.startIndex,
                    controller.hasMatchingFilter(actions), controller.hasVisibleView(actions), controller.hasVisibleTargetView(actions));
            ViewPager viewPager = ((OnBoardingViewListener) ((VideoPlaybackController) controller.host).callback).activity.viewPager;
            // Jumps to the last page whatever the step id is, e.g. with 5 pages the pager goes to
            // item 4; the adapter must already be set.
            viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 1);
        } else if (action instanceof SolleVikNextStepAction) {
            SolleVikNextStepAction nextStepAction2 = ((SolleVikNextStepAction) action);
            ArrayList<Action> postActions = new ArrayList<>(nextStepAction2.actions);
            handleActions(postActions);

            String questionId = nextStepAction2.surveyQuestionId;
            // An explicit question id on the action wins over any found in its nested toggles.
            if (questionId == null) {
                // Fall back on the question of the first toggle component that has a choice
                for (Action postAction : postActions) {
                    if (postAction instanceof ToggleComponent) {
                        SurveyChoice choice = ((ToggleComponent) postAction).content;
                        if (choice != null) {
                            questionId = choice.questionId;
                            break;
                        }
                    }
                }
            }
            if (questionId != null) {
                CollectionUtils.onStepChange(activity2);
                // Answers stored for the resolved question are read from the shared answer store;
                // the action's eventPayload is passed on as the step id.
                ArrayList<String> selectedAnswers = ((SharedAnswerStore) flagStore).getAnswers(questionId);
                ((NextStepNavigator) navigator).goToNextStep(questionId, nextStepAction2.eventPayload, selectedAnswers);
            } else {
                // onStepChange is called on this path too, where there is no question.
                CollectionUtils.onStepChange(activity2);
                ((NextStepNavigator) navigator).goToNextStep(null, nextStepAction2.eventPayload, null);
            }
        } else if (action instanceof SolleVikPreviousStepAction) {
            // The step change is signalled before the first-page check, so it still runs when the
            // check below throws.
            CollectionUtils.onStepChange(activity2);
            OnBoardingViewController controller = ((ViewCallbackBinder) ((NextStepNavigator) navigator).view).view.presenter;
            int stepIndex = controller.startIndex;
            // Going back from index 0 is an error rather than a no-op.
            if (stepIndex <= 0) {
                throw new IllegalStateException("Try to do previous action on first page");
            }
            AnalyticsTracker tracker = controller.config;
            ArrayList actions = controller.actions;
            // The back move is logged through trackPurchaseFailure with the current index before
            // the pager changes.
            tracker.trackPurchaseFailure(controller.screenType, controller.launchSource, stepIndex,
                    controller.hasMatchingFilter(actions), controller.hasVisibleView(actions), controller.hasVisibleTargetView(actions));
            OnBoardingViewListener listener = (OnBoardingViewListener) ((VideoPlaybackController) controller.host).callback;
            // With startIndex 3 the pager goes to item 2.
            int previousIndex = controller.startIndex - 1;
            if (previousIndex < 0) {
                throw new IllegalStateException(android.support.v4.media.e_2.j("Cannot scroll to ", previousIndex));
            }
            listener.activity.viewPager.setCurrentItem(previousIndex);
        } else {
            // Every action type not matched above is handled by the superclass.
            super.onPurchased(action);
        }
    }

    /**
     * Marker with no methods; NextStepNavigator is its implementation here.
     */
    public interface NavigationTarget {
    }
}
