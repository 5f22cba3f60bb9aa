/*
 * Decides which actions of an on-boarding page apply, by testing each action's filter through the
 * filter evaluator and finding its view by id in the host's view. The constructor copies the
 * action list. dispatchActions and applyVisibility walk that copy: they send some actions to the
 * purchase listener, send toggles to the state updater, and show or hide the views of others. The
 * three has… checks take any list passed in and report whether an action of a given group passes
 * its filter and also has a visible view.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view;

import android.view.View;

import androidx.annotation.IntRange;

import app.screen.action.Action;
import app.screen.action.BuyProductAction;
import app.screen.action.ChoicesComponent;
import app.screen.action.SolleVikRegisterAction;
import app.screen.action.IgnoredAction;
import app.screen.action.HintComponent;
import app.screen.action.ItemsComponent;
import app.screen.action.ListComponent;
import app.screen.action.OptionsComponent;
import app.screen.action.RegisterAppleAction;
import app.screen.action.RegisterFacebookAction;
import app.screen.action.RegisterGoogleAction;
import app.screen.action.ShowAction;
import app.screen.action.ShowHideOnConditionsAction;
import app.screen.action.ToggleComponent;

import app.answers.AnswerStore;
import app.answers.SharedAnswerStore;

import app.billing2.AnalyticsTracker;

import app.screen.filter.SolleVikActionFilter;
import filter.FilterEvaluator;
import filter.FilterProvider;

import forms.FormValues;
import forms.FormValuesStore;

import onboarding.ActionEventHandler;
import onboarding.PagerChangeListener;
import onboarding.PageHost;

import app.onboarding.PageEvents;
import app.onboarding.PageListenerList;

import app.screen.action2.PurchaseListener;

import util.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

public final class OnBoardingViewController
{
    /**
     * An empty marker type. The constructor fills it with an ActionStateUpdater, and
     * dispatchActions casts it back to call updateSelectedState.
     */
    public interface ScreenHandler
    {
    }
    
    /**
     * This observer and the other two are built by field initializers, so they receive the
     * controller before the constructor body has assigned the remaining fields.
     */
    public final ActionEventHandler actionObserver = new ActionEventHandler(this);
    public final ArrayList<Action> actions;
    public final AnalyticsTracker config;
    public final FilterProvider filters;
    public final ConditionChangeHandler filterObserver = new ConditionChangeHandler(this);
    public final PurchaseListener dispatcher;
    public final PageHost host;
    public final ScreenHandler handler;
    public final String launchSource;
    public final PageEvents settings;
    public final String screenType;
    public final FormValues stateStore;
    public final AnswerStore resourceLoader;
    /**
     * Stored unchanged from the constructor and not read by any method here.
     */
    @IntRange(from = 0)
    public final int startIndex;
    public final PagerChangeListener viewObserver = new PagerChangeListener(this);
    
    /**
     * Only five arguments are null-checked. The view controller, listener and state updater are
     * stored unchecked, and a null action list fails in the ArrayList copy.
     */
    public OnBoardingViewController(VideoPlaybackController viewController, ArrayList<Action> actionList, AnalyticsTracker actionConfig, FilterEvaluator filterProvider, PurchaseListener actionDispatcher, PageListenerList screenTrackerWrapper, FormValuesStore solleVikStateStore, SharedAnswerStore sharedResourceLoader, @IntRange(from = 0) int initialIndex, ActionStateUpdater stateHandler)
    {
        Preconditions.requireNonNull(actionConfig);
        Preconditions.requireNonNull(filterProvider);
        Preconditions.requireNonNull(screenTrackerWrapper);
        Preconditions.requireNonNull(solleVikStateStore);
        Preconditions.requireNonNull(sharedResourceLoader);
        this.host = viewController;
        // Because this is a copy, later changes to the caller's list do not change which actions
        // dispatchActions and applyVisibility walk.
        this.actions = new ArrayList<>(actionList);
        this.config = actionConfig;
        this.filters = filterProvider;
        this.dispatcher = actionDispatcher;
        this.settings = screenTrackerWrapper;
        this.stateStore = solleVikStateStore;
        this.resourceLoader = sharedResourceLoader;
        // Both labels are fixed here rather than taken from arguments.
        this.screenType = "on_boarding";
        this.launchSource = "app_launch";
        this.startIndex = initialIndex;
        this.handler = stateHandler;
    }
    
    /**
     * Returns true at the first BuyProductAction whose filter matches, and false for an empty list
     * or when none match; other action types are skipped. For example, a list holding a
     * ToggleComponent and then a matching BuyProductAction returns true on the second element.
     */
    public final boolean hasMatchingFilter(ArrayList<Action> actionList)
    {
        Iterator<Action> it = actionList.iterator();
        while (true) {
            if (it.hasNext()) {
                Action action = it.next();
                if (action instanceof BuyProductAction) {
                    SolleVikActionFilter filterGraph = action.getFilter();
                    // The field is declared as FilterProvider, so each check casts it back to
                    // FilterEvaluator, the type the constructor took.
                    if (((FilterEvaluator) this.filters).matches(filterGraph)) {
                        return true;
                    }
                } else {
                    continue;
                }
            } else {
                break;
            }
        }

        return false;
    }
    
    /**
     * Considers list, choices, options and items components only. It stops at the first one whose
     * filter matches and whose view, found by id in the host's view, is visible in the hierarchy.
     */
    public final boolean hasVisibleView(ArrayList<Action> actionList) {
        Iterator<Action> it = actionList.iterator();
        boolean hasVisibleView = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Action action = it.next();
            if ((action instanceof ListComponent) || (action instanceof ChoicesComponent) || (action instanceof OptionsComponent) || (action instanceof ItemsComponent)) {
                // The && order means the view is looked up only after the filter has matched.
                if (((FilterEvaluator) filters).matches(action.getFilter()) && VideoPlaybackController.isViewVisibleInHierarchy(((VideoPlaybackController) this.host).view.findViewById(action.getViewId()))) {
                    hasVisibleView = true;
                    break;
                }
            }
        }
        return hasVisibleView;
    }
    
    /**
     * Same scan as hasVisibleView, but over the four register action types.
     */
    public final boolean hasVisibleTargetView(ArrayList<Action> actionList) {
        Iterator<Action> it = actionList.iterator();
        boolean hasVisibleView = false;
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Action action = it.next();
            if ((action instanceof SolleVikRegisterAction) || (action instanceof RegisterGoogleAction) || (action instanceof RegisterFacebookAction)
                    || (action instanceof RegisterAppleAction)) {
                if (((FilterEvaluator) filters).matches(action.getFilter()) && VideoPlaybackController.isViewVisibleInHierarchy(((VideoPlaybackController) this.host).view.findViewById(action.getViewId()))) {
                    hasVisibleView = true;
                    break;
                }
            }
        }
        return hasVisibleView;
    }
    
    /**
     * Walks the stored actions in order, and the first matching instanceof branch wins, so an
     * action that is both a hint and a toggle reaches only the purchase listener. Actions of any
     * other type are ignored.
     */
    public final void dispatchActions() {
        Iterator<Action> it = this.actions.iterator();
        while (it.hasNext()) {
            Action action = it.next();
            if (action instanceof HintComponent) {
                dispatcher.onPurchased((HintComponent) action);
            } else if (action instanceof ShowHideOnConditionsAction) {
                dispatcher.onPurchased((ShowHideOnConditionsAction) action);
            } else if (action instanceof ToggleComponent) {
                ((ActionStateUpdater) handler).updateSelectedState((ToggleComponent) action);
            }
        }
    }
    
    /**
     * A ShowAction whose filter matches is sent to the listener, and one whose filter fails has
     * its view set to GONE; IgnoredAction is handled the opposite way. Other actions are left
     * untouched.
     */
    public final void applyVisibility() {
        Iterator<Action> it = actions.iterator();
        while (it.hasNext()) {
            Action action = it.next();
            int viewId = action.getViewId();
            if (action instanceof ShowAction) {
                if (((FilterEvaluator) filters).matches(action.getFilter())) {
                    // The view's visibility is not changed here; a matching ShowAction is only
                    // handed to the listener.
                    dispatcher.onPurchased(action);
                } else {
                    ((VideoPlaybackController) host).view.findViewById(viewId).setVisibility(View.GONE);
                }
            } else if (action instanceof IgnoredAction) {
                // Shown while its filter does not match, hidden otherwise
                boolean unmatched = !((FilterEvaluator) filters).matches(action.getFilter());
                View view = ((VideoPlaybackController) host).view.findViewById(viewId);
                if (unmatched) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
