/*
 * Holds everything one custom screen needs to run its actions: a private copy of the action list,
 * the renderer, the filter evaluator, the host activity reference and the stores. applyActions
 * walks the list once and handles each action by its type. It either renders the action, sets a
 * view's visibility from a filter result, or passes a toggle to the callback. The
 * ActionChangeListener built here reads the same actions, renderer and callback to redo that work
 * for show/hide and toggle actions when an answer changes.
 */
package com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity;

import android.view.View;

import androidx.annotation.NonNull;

import app.screen.action.Action;
import app.screen.action.HintComponent;
import app.screen.action.IgnoredAction;
import app.screen.action.ShowAction;
import app.screen.action.ShowHideOnConditionsAction;
import app.screen.action.ToggleComponent;

import app.answers.AnswerStore;
import app.answers.SharedAnswerStore;

import app.billing2.AnalyticsTracker;

import screen.bridge.FilteredListener;
import screen.bridge.ScreenActivityRef;
import bridge.ScreenRef;

import app.screen.filter.SolleVikActionFilter;
import filter.FilterEvaluator;
import filter.FilterProvider;

import forms.FormValues;
import forms.FormValuesStore;

import patch.PatchInfoProvider;

import app.permissions.AsyncCallbacks;
import app.permissions.PermissionResultHandler;

import app.screen.action2.PurchaseListener;
import app.screen.action2.ScreenActionHandler;

import ui.ComponentModule;
import ui.FlowIdProvider;

import java.util.ArrayList;

import util.Preconditions;

/**
 * Management of an existing custom screen
 * This is where we wire up all actions and rendering of each.
 */
public final class CustomScreenController {

    public final ScreenRef host;
    public final boolean filterEnabled;
    /**
     * Copied from the constructor argument, so later changes to the caller's list do not reach
     * this controller.
     */
    public final ArrayList<Action> actions;
    public final PurchaseListener actionRenderer;
    public final FilterProvider filterEvaluator;
    public final PatchInfoProvider resourceProvider;
    public final AsyncCallbacks asyncCallbacks;
    public final FlowIdProvider draftResolver;
    public final AnalyticsTracker analyticsTracker;
    public final String key;
    public final String label;
    public final String tag;
    public final FormValues formValues;
    public final AnswerStore answerStore;
    /**
     * Declared as Callback but only assigned from an ActionViewUpdater parameter, which the casts
     * in applyActions and ActionChangeListener rely on.
     */
    public final Callback callback;
    /**
     * Field initializers run before the constructor body, so these two receive this controller
     * while its other final fields are still unset; they must not read those fields during their
     * own construction.
     */
    public final FilteredListener bridge = new FilteredListener(this);
    public final ActionChangeListener changeListener = new ActionChangeListener(this);

    public CustomScreenController(ScreenActivityRef host,
                           boolean filterEnabled,
                           ArrayList<Action> actions,
                           ScreenActionHandler actionRenderer,
                           FilterEvaluator filterEvaluator,
                           PatchInfoProvider resourceProvider,
                           PermissionResultHandler asyncCallbacks,
                           FormValuesStore formValues,
                           SharedAnswerStore answerStore,
                           FlowIdProvider draftResolver,
                           AnalyticsTracker analyticsTracker,
                           @NonNull String key,
                           @NonNull String label,
                           @NonNull String tag,
                           ActionViewUpdater callback) {
        Preconditions.checkNotNull(actions);
        Preconditions.checkNotNull(actionRenderer);
        Preconditions.checkNotNull(filterEvaluator);
        Preconditions.checkNotNull(resourceProvider);
        Preconditions.checkNotNull(asyncCallbacks);
        Preconditions.checkNotNull(draftResolver);
        Preconditions.checkNotNull(analyticsTracker);
        Preconditions.checkNotNull(key);
        Preconditions.checkNotNull(label);
        Preconditions.checkNotNull(tag);
        Preconditions.checkNotNull(formValues);
        Preconditions.checkNotNull(answerStore);

        this.host = host;
        this.filterEnabled = filterEnabled;
        this.actions = new ArrayList<Action>(actions);
        this.actionRenderer = actionRenderer;
        this.filterEvaluator = filterEvaluator;
        this.resourceProvider = resourceProvider;
        this.asyncCallbacks = asyncCallbacks;
        this.draftResolver = draftResolver;
        this.analyticsTracker = analyticsTracker;
        this.key = key;
        this.label = label;
        this.tag = tag;
        this.formValues = formValues;
        this.answerStore = answerStore;
        this.callback = callback;
    }

    /**
     * The order of the instanceof tests decides the branch, so an action matching several types
     * takes the first one; actions of any other type are skipped. Views are hidden with INVISIBLE,
     * which keeps their layout space, rather than GONE.
     */
    public final void applyActions() {
        for (final Action action : actions) {
            if (action instanceof HintComponent) {
                actionRenderer.onPurchased((HintComponent) action);
            } else if (action instanceof ShowHideOnConditionsAction) {
                actionRenderer.onPurchased((ShowHideOnConditionsAction) action);
            } else if (action instanceof ShowAction) {
                final SolleVikActionFilter filter = action.getFilter();
                // For a ShowAction, an accepted filter hands the action to the renderer and a
                // rejected one hides its target view. The cast holds because the constructor only
                // takes a FilterEvaluator.
                if (((FilterEvaluator) filterEvaluator).accepts(filter)) {
                    actionRenderer.onPurchased(action);
                } else {
                    final int viewIdOfWhatToShow = action.getViewId();
                    final ScreenActivityRef screenActivityRef = (ScreenActivityRef) this.host;
                    final View viewToShow = screenActivityRef.activity.contentContainer.findViewById(viewIdOfWhatToShow);
                    viewToShow.setVisibility(View.INVISIBLE);
                }
            } else if (action instanceof IgnoredAction) {
                final int viewIdOfWhatToShow = action.getViewId();
                final SolleVikActionFilter filter = action.getFilter();
                // IgnoredAction inverts the filter: a rejected filter shows the view and an
                // accepted one hides it. For example, accepts returning false gives show = true
                // and VISIBLE.
                boolean show = !((FilterEvaluator) filterEvaluator).accepts(filter);
                final ScreenActivityRef screenActivityRef = (ScreenActivityRef) this.host;
                final View viewToShow = screenActivityRef.activity.contentContainer.findViewById(viewIdOfWhatToShow);
                if (show) {
                    viewToShow.setVisibility(View.VISIBLE);
                } else {
                    viewToShow.setVisibility(View.INVISIBLE);
                }
            } else if (action instanceof ToggleComponent) {
                ((ActionViewUpdater) callback).onActionChanged((ToggleComponent) action);
            }
        }
    }

    /**
     * Receives the toggle actions of the screen.
     */
    public interface Callback {
        void onActionChanged(ToggleComponent action);
    }

}
