/*
 * A FrameLayout that turns one on-boarding page into a working screen. setup inflates the layout
 * into itself and builds the page's OnBoardingController and OnBoardingStepView from graph
 * singletons. It then collects and applies the actions declared by the metadata view's action
 * children, records them per page and start index in the activity controller, and finally creates
 * the OnBoardingViewController presenter. Until setup has run, presenter is null, so attaching,
 * detaching and applyPendingAction do nothing. Attaching registers the presenter's observers and
 * plays or pauses videos depending on whether this page is the pager's current item, while
 * detaching unregisters the observers.
 */
package com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view;

import app.screen.action.Action;
import app.screen.action.InputPlaceholderComponent;
import app.screen.action.NextScreenAction;
import app.screen.action.PriceTextComponent;
import app.screen.action.ShowHideOnConditionsAction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.answers.SharedAnswerStore;

import app.billing2.AnalyticsTracker;
import app.billing2.EventSink;
import app.billing2.LoadCallbacks;
import app.billing2.StoreClient;
import app.billing2.AdsEventSink;

import helpers.CollectionUtils;
import action.ConditionChecker;

import com.ralvalor.android.sdk.dynamic_screen.R;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingViewListener;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikOnBoardingStepIndicatorView;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikActionView;

import filter.FilterEvaluator;

import forms.FormValuesStore;

import app.screen.SolleVikGraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import layout.LayoutConfig;
import layout.ViewInflater;

import app.messaging.MessageDispatcher;

import app.feature.FeatureType;
import ui.TextResolver;

import app.onboarding.PageListenerList;

import patch.PatchInfoProvider;

import app.permissions.PermissionResultHandler;

import sollevik.events.DistantAssetTrackerImpl;

import onboarding.PageProviderAdapter;
import onboarding.NextStepNavigator;
import onboarding.OnBoardingController;
import onboarding.OnBoardingStepView;
import onboarding.OnBoardingUiDelegate;
import onboarding.PagerChangeListener;
import onboarding.StepViewCallbackAdapter;
import onboarding.ViewBinderAdapter;

import util.Preconditions;

/**
 * Internal use-only view for OnBoarding.
 * This is where we instantiate and wire the presenter, like a controller view.
 */
public class OnBoardingView extends FrameLayout {

    /**
     * Host of an on-boarding page.
     */
    public interface Owner {}

    /**
     * Video views keyed by an Integer step; VideoPlaybackController starts or pauses all of them
     * together. The lint suppression allows a HashMap where SparseArray is suggested.
     */
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, SolleVikVideoReaderView> viewsByStep = new HashMap<>();
    /**
     * Runnable posted for each NextScreenAction, after that action's delayMillis, when this page
     * is current, and removed when it is not.
     */
    public final HashMap<NextScreenAction, Runnable> delayedCallbacks = new HashMap<>();
    /**
     * Views whose alpha setContentAlpha changes together.
     */
    public final ArrayList<View> fadeableViews = new ArrayList<>();
    public final ArrayList<SolleVikOnBoardingStepIndicatorView> stepIndicatorViews = new ArrayList<>();
    /**
     * viewIds of the InputPlaceholderComponent actions seen by setup, used only to reject a second
     * action on the same target. Neither set is cleared in this class, so a second setup with the
     * same targets throws.
     */
    public final HashSet inputTextTargets = new HashSet<>();
    /**
     * The same duplicate check, applied to ShowHideOnConditionsAction targets.
     */
    public final HashSet conditionTargets = new HashSet<>();
    /**
     * Null until the end of setup; applyPendingAction and the window callbacks test for it, and
     * refreshActions needs it set.
     */
    public OnBoardingViewController presenter;
    public OnBoardingController controller;
    /**
     * Action sent by applyPendingAction; it is left in place after sending, so each call sends it
     * again.
     */
    @Nullable
    public Action pendingAction;

    public OnBoardingView(@NonNull final Context context) {
        super(context);
    }

    public OnBoardingView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the same alpha, between 0 and 1, on each registered view; with no views it does
     * nothing.
     */
    public final void setContentAlpha(@FloatRange(from = 0, to = 1) float alpha) {
        for (final View next : fadeableViews) {
            next.setAlpha(alpha);
        }
    }

    /**
     * Returns true only when a presenter exists and pendingAction is set, after handing the action
     * to the presenter's dispatcher; otherwise it returns false.
     */
    public final boolean applyPendingAction() {
        final OnBoardingViewController presenter = this.presenter;
        if (presenter == null) {
            return false;
        } else {
            final Action pendingAction = this.pendingAction;
            if (pendingAction != null) {
                presenter.dispatcher.onPurchased(pendingAction);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Needs an Activity context and a hostConfig that is an OnBoardingViewListener, since both are
     * cast without checks. startIndex is this page's pager position and keys both the recorded
     * actions and the current-page test in onAttachedToWindow.
     */
    public final void setup(final FeatureType page,
                     @IntRange(from = 0) final int startIndex,
                     final LayoutConfig layoutConfig,
                     final Owner hostConfig) {
        // Inflate layout
        final Context context = getContext();
        final ViewInflater inflater = new ViewInflater(context);
        // Inflates layoutConfig into this view, so the findViewById calls below can see its
        // children.
        inflater.inflate(layoutConfig, this);
        // Define flow, listener and screen for this View
        final OnBoardingViewListener listener = ((OnBoardingViewListener) hostConfig);
        // The flow id comes from the host activity's back-press config and is passed to the
        // controller as its screen key.
        final String screenKey = listener.activity.backPressedConfig.flowId;
        final Activity context2 = (Activity) getContext();
        final ViewCallbackBinder callback = new ViewCallbackBinder(this, hostConfig);
        Preconditions.checkNotNull(context2);
        Preconditions.checkNotNull(screenKey);
        final TextResolver onBoardingManager = SolleVikGraph.getScreenManager().resolverChain;
        final EventSink screenInputManager = SolleVikGraph.getInstance().screenConfig;
        final SolleVikGraph presetActivity = SolleVikGraph.getInstance();
        // Created on first use and stored on the graph singleton, so later pages reuse the same
        // ConditionChecker.
        ConditionChecker url = presetActivity.conditionChecker;
        if (url == null) {
            final FilterEvaluator downloadManager = SolleVikGraph.getFilterEvaluator();
            presetActivity.conditionChecker = new ConditionChecker(downloadManager);
            url = presetActivity.conditionChecker;
        }
        final OnBoardingUiDelegate uiDelegate = new OnBoardingUiDelegate(callback);
        final AdsEventSink viewConfig = SolleVikGraph.getInstance().viewConfig;
        final StoreClient logger = SolleVikGraph.getInstance().cacheConfig;
        final DistantAssetTrackerImpl draftApi = SolleVikGraph.getDownloadManager();
        final PatchInfoProvider settingsManager = SolleVikGraph.getSettingsManager();
        final SolleVikGraph presetActivity2 = SolleVikGraph.getInstance();
        // The shared thread factory is created lazily in the same way.
        CollectionUtils threads = presetActivity2.threadFactory;
        if (threads == null) {
            presetActivity2.threadFactory = new CollectionUtils();
            threads = presetActivity2.threadFactory;
        }
        final LoadCallbacks downloadExecutors = SolleVikGraph.getInstance().imageLoader;
        final FormValuesStore storeCoordinator = SolleVikGraph.getScreenInputManager();
        final PageProviderAdapter value2 = new PageProviderAdapter(onBoardingManager);
        final AnalyticsTracker manager = SolleVikGraph.getScreenConfig();
        final PermissionResultHandler permissionResultHandler = SolleVikGraph.getNotifier();
        final SharedAnswerStore surveyAnswersHandler = SolleVikGraph.getSurveyManager();
        final NextStepNavigator nextStepNavigator = new NextStepNavigator(callback);
        // The controller receives this view and the callback-based delegates; it is stored in
        // this.controller only after the step view is built.
        final OnBoardingController controller = new OnBoardingController(context2,
                screenInputManager,
                url,
                uiDelegate,
                viewConfig,
                logger,
                this,
                draftApi,
                settingsManager,
                threads,
                downloadExecutors,
                storeCoordinator,
                value2,
                manager,
                permissionResultHandler,
                surveyAnswersHandler,
                nextStepNavigator,
                screenKey);
        final ViewBinderAdapter bindingBridge = new ViewBinderAdapter(callback);
        final MessageDispatcher dispatcher = SolleVikGraph.getDispatcher();
        final AnalyticsTracker manager2 = SolleVikGraph.getScreenConfig();
        final FormValuesStore storeCoordinator2 = SolleVikGraph.getScreenInputManager();
        final SharedAnswerStore surveyAnswersHandler2 = SolleVikGraph.getSurveyManager();
        final StepViewCallbackAdapter callbackBridge = new StepViewCallbackAdapter(callback);
        // The step view starts from startIndex and has each collected action applied to it below.
        final OnBoardingStepView stepController = new OnBoardingStepView(context2,
                controller,
                bindingBridge,
                dispatcher,
                manager2,
                this,
                onBoardingManager,
                storeCoordinator2,
                surveyAnswersHandler2,
                callbackBridge,
                startIndex);
        this.controller = controller;
        // Collect the actions declared in the metadata view
        final SolleVikMetadataView screenInfoView = ((SolleVikMetadataView) findViewById(R.id.ds_metadata_id));
        // A page layout without the metadata view cannot declare actions, so setup stops with an
        // exception naming the expected id.
        if (screenInfoView == null) {
            throw new IllegalStateException("Cannot find SolleVikMetadataView with id R.id.ds_metadata_id: " + R.id.ds_metadata_id);
        }
        final ArrayList<Action> actions = new ArrayList<>();
        // Only SolleVikActionView children contribute actions, and they are kept in child
        // order.
        for (int childIndex = 0; childIndex < screenInfoView.getChildCount(); ++childIndex) {
            final View next = screenInfoView.getChildAt(childIndex);
            if (!(next instanceof SolleVikActionView)) {
                continue;
            }
            final SolleVikActionView actionView = (SolleVikActionView) next;
            final Action action = actionView.getAction();
            if (action instanceof InputPlaceholderComponent) {
                final InputPlaceholderComponent injectInputTextAction = (InputPlaceholderComponent) action;
                // Set.add returns false for a repeat, so a second InputPlaceholderComponent with,
                // say, viewId 42 throws before any action is applied.
                if (!this.inputTextTargets.add(injectInputTextAction.viewId)) {
                    throw new IllegalStateException("Multiples InjectInputTextAction targeting the same ds_target is prohibited");
                }
            } else if (action instanceof ShowHideOnConditionsAction) {
                final ShowHideOnConditionsAction showHideWithInputsCondition = (ShowHideOnConditionsAction) action;
                if (!this.conditionTargets.add(showHideWithInputsCondition.viewId)) {
                    throw new IllegalStateException("Multiples ShowHideWithInputsConditionsAction targeting the same ds_target is prohibited");
                }
            }
            // Other action types are collected without checks.
            actions.add(action);
        }
        // Each action is applied once to the step view, in child order.
        for (final Action next : actions) {
            stepController.apply(next);
        }
        // filtersByPage maps a page to its start indexes and then to that page's actions. For
        // example, page P set up at index 2 fills filtersByPage[P][2], and a repeat setup for the
        // same pair replaces it.
        final HashMap<FeatureType, Map<Integer, List<Action>>> actionsByScreen = listener.activity.controller.filtersByPage;
        if (!actionsByScreen.containsKey(page)) {
            actionsByScreen.put(page, new HashMap<Integer, List<Action>>());
        }
        final Map<Integer, List<Action>> ref = actionsByScreen.get(page);
        // The stored list is an unmodifiable copy, while the presenter below receives the mutable
        // original.
        ref.put(startIndex, Collections.unmodifiableList(new ArrayList<>(actions)));
        actionsByScreen.put(page, ref);
        // Keep the step indicator for later use
        final View step_indicator_view = findViewById(R.id.ds_step_indicator_id);
        // Only a step indicator of the expected type is kept; a missing view or one of another
        // type is ignored.
        if (step_indicator_view != null) {
            if (step_indicator_view instanceof SolleVikOnBoardingStepIndicatorView) {
                this.stepIndicatorViews.add((SolleVikOnBoardingStepIndicatorView) step_indicator_view);
            }
        }
        // Presenter of this page
        final VideoPlaybackController host = new VideoPlaybackController(this, hostConfig);
        final AnalyticsTracker manager3 = SolleVikGraph.getScreenConfig();
        final FilterEvaluator downloadManager2 = SolleVikGraph.getFilterEvaluator();
        final OnBoardingController controller2 = this.controller;
        final PageListenerList onBoardingTracker = SolleVikGraph.getTracker();
        final FormValuesStore storeCoordinator3 = SolleVikGraph.getScreenInputManager();
        final SharedAnswerStore surveyAnswersHandler3 = SolleVikGraph.getSurveyManager();
        final ActionStateUpdater handler = new ActionStateUpdater(this);
        // The presenter reaches this view through the VideoPlaybackController host, used for
        // playback on attach, and through the ActionStateUpdater, used to refresh toggle
        // selection.
        presenter = new OnBoardingViewController(host, actions, manager3, downloadManager2, controller2, onBoardingTracker, storeCoordinator3, surveyAnswersHandler3, startIndex, handler);
    }

    /**
     * Needs setup to have run, since presenter is read without a null test. It reapplies
     * visibility, then sends again only the price-text and input-placeholder actions.
     */
    public final void refreshActions() {
        final OnBoardingViewController presenter = this.presenter;
        presenter.applyVisibility();
        for (final Action next : presenter.actions) {
            if (next instanceof PriceTextComponent || next instanceof InputPlaceholderComponent) {
                presenter.dispatcher.onPurchased(next);
            }
        }
    }

    /**
     * @return a copy of the dynamic screen step indicators found in this Page
     */
    public List<SolleVikOnBoardingStepIndicatorView> getOnBoardingStepIndicatorViews() {
        return new ArrayList<>(this.stepIndicatorViews);
    }

    /**
     * Does nothing before setup. Otherwise it registers the presenter's three observers and makes
     * playback follow whether this page is current. Finally it reapplies visibility and dispatches
     * the page's actions.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        final OnBoardingViewController presenter = this.presenter;
        if (presenter != null) {
            final PageListenerList onBoardingTracker = (PageListenerList) presenter.settings;
            final ArrayList listeners = onBoardingTracker.listeners;
            final PagerChangeListener viewObserver = presenter.viewObserver;
            // The pager observer is added only if absent, so repeated attaches do not register it
            // twice; the other two observers are added without that test.
            if (!listeners.contains(viewObserver)) {
                listeners.add(viewObserver);
            }
            final FormValuesStore storeCoordinator = (FormValuesStore) presenter.stateStore;
            storeCoordinator.listeners.add(presenter.actionObserver);
            final SharedAnswerStore surveyAnswersHandler = (SharedAnswerStore) presenter.resourceLoader;
            surveyAnswersHandler.addListener(presenter.filterObserver);
            final VideoPlaybackController playback = (VideoPlaybackController) presenter.host;
            boolean isParallax = false;
            final OnBoardingViewListener screen = (OnBoardingViewListener) playback.callback;
            final int currentItem = screen.activity.viewPager.getCurrentItem();
            final int startIndex = presenter.startIndex;
            // This page counts as active when the pager's current item equals its startIndex. For
            // example, current item 3 with startIndex 3 resumes videos and schedules delayed
            // callbacks, while item 4 pauses them and cancels the callbacks.
            if (currentItem == startIndex) {
                isParallax = true;
            }
            if (isParallax) {
                playback.resumeAllVideos();
                playback.scheduleDelayedCallbacks();
            } else {
                playback.pauseAllVideos();
                playback.cancelDelayedCallbacks();
            }
            // Each attach reapplies visibility and then dispatches the page's actions through the
            // presenter.
            presenter.applyVisibility();
            presenter.dispatchActions();
        }
    }

    /**
     * Undoes the observer registration of onAttachedToWindow before the superclass detach;
     * playback and delayed callbacks are not touched here.
     */
    @Override
    public final void onDetachedFromWindow() {
        final OnBoardingViewController presenter = this.presenter;
        if (presenter != null) {
            final PageListenerList onBoardingTracker = (PageListenerList) presenter.settings;
            final PagerChangeListener viewObserver = presenter.viewObserver;
            onBoardingTracker.listeners.remove(viewObserver);

            final FormValuesStore storeCoordinator = (FormValuesStore) presenter.stateStore;
            storeCoordinator.listeners.remove(presenter.actionObserver);

            final SharedAnswerStore surveyAnswersHandler = (SharedAnswerStore) presenter.resourceLoader;
            surveyAnswersHandler.listeners.remove(presenter.filterObserver);
        }
        super.onDetachedFromWindow();
    }

}
