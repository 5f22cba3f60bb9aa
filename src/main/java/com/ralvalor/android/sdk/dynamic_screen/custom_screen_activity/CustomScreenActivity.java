/*
 * Hosts one dynamically described screen. It reads the screen name, source screen name and flow id
 * from the launching intent, inflates the matching layout from the patch manifest into its
 * container, binds every action view found there, and hands the collected actions to a
 * CustomScreenController kept in presenter. Missing extras or a missing layout publishes a
 * CustomScreenFailed error and finishes the activity with presenter left null. On resume it
 * attaches listeners, applies actions, starts videos and posts delayed callbacks; on pause it
 * pauses videos, cancels those callbacks and detaches the listeners. onStart and onResume each
 * finish the activity when a set of finished flows contains its flow.
 */
package com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvalor.android.sdk.dynamic_screen.R;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikMetadataView;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikVideoReaderView;
import com.ralvalor.android.sdk.dynamic_screen.view_action.SolleVikActionView;

import app.screen.action.Action;
import action.ConditionChecker;
import app.screen.action.InputPlaceholderComponent;
import app.screen.action.NextScreenAction;
import app.screen.action.ShowHideOnConditionsAction;
import app.screen.action.AbTestResolver;
import app.actions2.ScreenActionBinder;
import screen.bridge.ForwardingLookup;
import screen.bridge.ScreenActions;
import screen.bridge.ScreenActivityRef;
import screen.bridge.LookupDelegate;
import screen.bridge.ScreenCallbacks;
import screen.bridge.ScreenState;
import app.billing2.AnalyticsTracker;
import app.billing2.PurchaseError;
import app.billing2.EventSink;
import app.screen.action2.ScreenActionHandler;
import filter.FilterEvaluator;
import forms.FormValuesStore;
import app.screen.SolleVikGraph;
import layout.LayoutConfig;
import layout.ViewInflater;
import app.patch.manifest.PatchManifest;
import app.permissions.PermissionResultHandler;
import ui.ComponentModule;
import ui.TextResolver;
import patch.PatchInfoProvider;
import app.answers.SharedAnswerStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CustomScreenActivity extends AppCompatActivity {

    /**
     * This is the root the layout is inflated into. Its message queue also carries the delayed
     * NextScreenAction runnables through postDelayed and removeCallbacks.
     */
    public ViewGroup contentContainer;
    public View loadingView;
    /**
     * Stays null when onCreate stopped early, which is why onStart, onResume and onPause check it
     * before use.
     */
    public CustomScreenController presenter;
    /**
     * Null unless the intent carried all three ScreenExtras keys; onCreate tests it to decide
     * whether to build the screen.
     */
    public ScreenExtras extras;
    /**
     * Holds the ScreenActionHandler built in onCreate, assigned only after the layout inflated and
     * every action was bound.
     */
    public ScreenActionHandler dependencies;
    /**
     * When set, onBackPressed passes this action to the controller's action renderer.
     */
    @Nullable
    public Action pendingAction;
    /**
     * Videos keyed by an Integer. onPause pauses every value and onResume starts every value, so
     * entries survive across pauses.
     */
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, SolleVikVideoReaderView> videoViews = new HashMap<>();
    /**
     * One runnable per NextScreenAction. Entries stay in the map when onPause cancels the
     * runnables, so onResume can post them again using each key's delayMillis.
     */
    public final HashMap<NextScreenAction, Runnable> delayedCallbacks = new HashMap<>();

    /**
     * Logs a close for this screen with its key and label, then hands any pending action to the
     * action renderer. super is never called, so the default back handling does not close the
     * activity from here.
     */
    @Override
    public final void onBackPressed() {
        CustomScreenController controller = this.presenter;
        String screenName = controller.key;
        String sourceScreenName = controller.label;
        controller.analyticsTracker.trackClose(screenName, sourceScreenName);
        Action backAction = ((ScreenActivityRef) controller.host).activity.pendingAction;
        if (backAction != null) {
            controller.actionRenderer.onPurchased(backAction);
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This has to run before setContentView, because window features can only be requested
        // before content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the window bounds will not finish the activity.
        setFinishOnTouchOutside(false);
        setContentView(2131558429);
        this.contentContainer = findViewById(R.id.solleVikContainer);
        this.loadingView = findViewById(R.id.solleVikLoader);
        ProgressBar progressBar = findViewById(R.id.solleVikProgressBar);
        // Tints the spinner's indeterminate drawable white; SRC_IN keeps the drawable's shape and
        // replaces its colors.
        progressBar.getIndeterminateDrawable()
                .setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        // Reset so that a null value after the checks below means the intent had no usable extras.
        this.extras = null;
        Intent intent = getIntent();
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            // All three keys must be present. Only presence is checked, so a key mapped to null
            // still passes and produces a null string in ScreenExtras.
            final boolean extrasValid = extras != null &&
                    extras.containsKey(ScreenExtras.SCREEN_NAME) &&
                    extras.containsKey(ScreenExtras.SOURCE_SCREEN_NAME) &&
                    extras.containsKey(ScreenExtras.FLOW_ID);
            if (extrasValid) {
                String screenName = extras.getString(ScreenExtras.SCREEN_NAME);
                String sourceScreenName = extras.getString(ScreenExtras.SOURCE_SCREEN_NAME);
                String flowId = extras.getString(ScreenExtras.FLOW_ID);
                this.extras = new ScreenExtras(screenName, sourceScreenName, flowId);
            }
        }
        // Reached when there is no intent, no bundle, or any of the three keys is missing.
        if (this.extras == null) {
            //report error
            SolleVikGraph.getCacheManager()
                .publish(PurchaseError.ErrorCode.CustomScreenFailed, "Extract extra failed");
            // The else branch is skipped, so no controller is built and presenter stays null for
            // the lifecycle methods.
            finish();
        }
        else {
            ArrayList<Action> actions;
            ViewInflater inflater = new ViewInflater(this);
            final String screenName = extras.screenName;
            final ActivityHolder activity = new ActivityHolder(this);
            ViewGroup container = this.contentContainer;
            final String sourceScreenName = extras.sourceScreenName;
            final String flowId = extras.flowId;
            TextResolver textResolver = SolleVikGraph.getScreenManager().resolverChain;
            EventSink screenConfig = SolleVikGraph.getInstance().screenConfig;
            SolleVikGraph graph = SolleVikGraph.getInstance();
            // Created on first use and cached on the shared graph, so later screens reuse the same
            // ConditionChecker.
            if (graph.conditionChecker == null) {
                FilterEvaluator filterEvaluator = SolleVikGraph.getFilterEvaluator();
                graph.conditionChecker = new ConditionChecker(filterEvaluator);
            }
            ConditionChecker conditionChecker = graph.conditionChecker;
            // The handler and the binder below get the same container, screen name and source
            // screen name; only the handler also receives the flow id.
            ScreenActionHandler handler = new ScreenActionHandler(
                this,
                screenConfig,
                conditionChecker,
                new ScreenActions(activity),
                SolleVikGraph.getInstance().viewConfig,
                SolleVikGraph.getInstance().cacheConfig,
                container,
                SolleVikGraph.getDownloadManager(),
                SolleVikGraph.getSettingsManager(),
                SolleVikGraph.getInstance().loadCallbacks,
                SolleVikGraph.getInputImageManager(),
                SolleVikGraph.getFormValuesStore(),
                new LookupDelegate(textResolver),
                SolleVikGraph.getAnalyticsTracker(),
                SolleVikGraph.getPermissionResultHandler(),
                SolleVikGraph.getSurveyManager(),
                screenName,
                sourceScreenName,
                flowId);
            ScreenActionBinder binder = new ScreenActionBinder(
                this,
                handler,
                new ScreenCallbacks(activity),
                SolleVikGraph.getAnalyticsTracker(),
                container,
                new ForwardingLookup(textResolver),
                SolleVikGraph.getFormValuesStore(),
                SolleVikGraph.getSurveyManager(),
                screenName,
                sourceScreenName);
            PatchManifest manifest = SolleVikGraph.getPatchManager().getManifest();
            // Groups the binder, container, manifest and inflater with the screen name for the
            // inflate-and-bind step.
            ScreenState screenState = new ScreenState(binder, container, manifest, inflater, screenName);
            Map layouts = screenState.manifest.getScreenLayouts();
            LayoutConfig screenLayout;
            // Inflation happens only when the manifest maps this screen name to a non-null layout.
            // Otherwise actions stays null and the screen fails below.
            if (layouts != null
                    && layouts.containsKey(screenState.screenName)
                    && (screenLayout = (LayoutConfig) layouts.get(screenState.screenName)) != null) {
                ((ViewInflater) screenState.inflater).inflate(screenLayout, screenState.container);
                // Actions are read only from the direct children of this view after inflation;
                // nested views are not scanned.
                SolleVikMetadataView metadataView =
                    (SolleVikMetadataView) screenState.container.findViewById(2131362152);
                // A layout with no action children yields an empty list, which is still non-null,
                // so the screen proceeds normally.
                actions = new ArrayList<>();
                // Bind every action view of the layout; a target may be claimed only once per action kind
                for (int index = 0; index < metadataView.getChildCount(); index++) {
                    View child = metadataView.getChildAt(index);
                    if (child instanceof SolleVikActionView) {
                        Action action = ((SolleVikActionView) child).getAction();
                        if (action instanceof InputPlaceholderComponent) {
                            AbTestResolver targeted = (InputPlaceholderComponent) action;
                            // Targets are recorded per action kind. If add returns false, the view
                            // id was already claimed by an earlier action of that kind and
                            // onCreate throws. For example, two show/hide actions on viewId 7 fail
                            // on the second one, while one inject action and one show/hide action
                            // on 7 both pass, because each kind has its own collection.
                            if (!screenState.injectTargets.add(targeted.viewId)) {
                                throw new IllegalStateException("Multiples InjectInputTextAction targeting the same ds_target is prohibited");
                            }
                        } else if (action instanceof ShowHideOnConditionsAction) {
                            AbTestResolver targeted = (ShowHideOnConditionsAction) action;
                            if (!screenState.showHideTargets.add(targeted.viewId)) {
                                throw new IllegalStateException("Multiples ShowHideWithInputsConditionsAction targeting the same ds_target is prohibited");
                            }
                        }
                        // Actions are bound in the layout's child order, before the controller
                        // exists.
                        screenState.actionBinder.apply(action);
                        actions.add(action);
                    }
                }
            } else {
                actions = null;
            }
            // Only the missing-layout case reaches this branch.
            if (actions == null) {
                SolleVikGraph
                    .getCacheManager()
                    .publish(PurchaseError.ErrorCode.CustomScreenFailed, "Inflate failed");
                finish();
            }
            else {
                this.dependencies = handler;
                ScreenActivityRef callbacks = new ScreenActivityRef(this);
                // True only when the screen runs as CustomScreenTransparentActivity.
                boolean transparent = this instanceof CustomScreenTransparentActivity;
                FilterEvaluator filterEvaluator = SolleVikGraph.getFilterEvaluator();
                PatchInfoProvider settingsManager = SolleVikGraph.getSettingsManager();
                PermissionResultHandler permissionResultHandler = SolleVikGraph.getPermissionResultHandler();
                AnalyticsTracker analyticsTracker = SolleVikGraph.getAnalyticsTracker();
                CustomScreenController controller = new CustomScreenController(callbacks,
                    transparent,
                    actions,
                    handler,
                    filterEvaluator,
                    settingsManager,
                    permissionResultHandler,
                    SolleVikGraph.getFormValuesStore(),
                    SolleVikGraph.getSurveyManager(),
                    SolleVikGraph.getScreenManager(),
                    analyticsTracker,
                    this.extras.screenName,
                    this.extras.sourceScreenName,
                    this.extras.flowId,
                    new ActionViewUpdater(this));
                this.presenter = controller;
                // Orientation is applied only when filterEnabled is false. The layout is looked up
                // again, this time under the controller's key in the manifest of its draft
                // resolver's context provider.
                if (!controller.filterEnabled) {
                    LayoutConfig layout = null;
                    Map screenLayouts = ((ComponentModule) controller.draftResolver).contextProvider.getManifest().getScreenLayouts();
                    if (screenLayouts != null) {
                        String controllerScreenName = controller.key;
                        if (screenLayouts.containsKey(controllerScreenName)) {
                            layout = (LayoutConfig) screenLayouts.get(controllerScreenName);
                        }
                    }
                    // An orientation value of 1 leaves the requested orientation untouched. Any
                    // other value is converted by toActivityOrientation and requested on the host
                    // activity.
                    if (layout != null && layout.getOrientation() != 1) {
                        int orientation = util.ArrayFactory.toActivityOrientation(layout.getOrientation());
                        ((ScreenActivityRef) controller.host).activity.setRequestedOrientation(orientation);
                    }
                }
            }
        }
    }

    /**
     * Cleanup runs before super.onPause, and only when a controller exists.
     */
    @Override
    public final void onPause() {
        CustomScreenController controller = this.presenter;
        if (controller != null) {
            ScreenActivityRef callbacks = (ScreenActivityRef) controller.host;
            for (SolleVikVideoReaderView view : callbacks.activity.videoViews.values()) {
                view.pauseVideo();
            }
            CustomScreenActivity activity = callbacks.activity;
            // Only the queued runnables are removed; the map keeps them so onResume can post them
            // again.
            for (NextScreenAction action : activity.delayedCallbacks.keySet()) {
                Runnable runnable = activity.delayedCallbacks.get(action);
                activity.contentContainer.removeCallbacks(runnable);
            }
            // Reports to analytics with the controller's key and label, then detaches the
            // form-value and answer listeners that onResume attached.
            controller.analyticsTracker.startSubscriptionFlow(this, controller.key, controller.label);
            ((FormValuesStore) controller.formValues).listeners.remove(controller.bridge);
            ((SharedAnswerStore) controller.answerStore).listeners.remove(controller.changeListener);
        }
        super.onPause();
    }

    /**
     * Forwards only the request code and permission names to the controller's permission handler;
     * grant results are not passed on. A non-null presenter is required here.
     */
    @Override
    public final void onRequestPermissionsResult(final int requestCode,
                                                 @NonNull final String[] permissions,
                                                 @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((PermissionResultHandler) this.presenter.asyncCallbacks)
            .handlePermissionResult(this, requestCode, permissions);
    }

    @Override
    public final void onResume() {
        super.onResume();
        CustomScreenController controller = this.presenter;
        // Mirrors onPause: the listeners are attached before applyActions runs, then videos start
        // and delayed callbacks are posted.
        if (controller != null) {
            ((FormValuesStore) controller.formValues).listeners.add(controller.bridge);
            ((SharedAnswerStore) controller.answerStore).addListener(controller.changeListener);
            controller.applyActions();
            ScreenActivityRef callbacks = (ScreenActivityRef) controller.host;
            for (SolleVikVideoReaderView view : callbacks.activity.videoViews.values()) {
                view.startVideo();
            }
            CustomScreenActivity activity = callbacks.activity;
            for (NextScreenAction action : activity.delayedCallbacks.keySet()) {
                Runnable runnable = activity.delayedCallbacks.get(action);
                // Each callback is posted again with its full delay, not the time remaining. A
                // 3000 ms action paused after 2000 ms fires 3000 ms after resume.
                activity.contentContainer.postDelayed(runnable, action.delayMillis);
            }
            controller.analyticsTracker.startAuthFlow(this, controller.key, controller.label);
        }
        PatchInfoProvider settingsManager = SolleVikGraph.getSettingsManager();
        // Runs even when there is no controller; it closes the screen once the settings manager
        // lists its flow id as finished.
        if (((Set) settingsManager.finishedFlows).contains(this.extras.flowId)) {
            finish();
        }
    }

    /**
     * Finishes the host activity when the controller's resource provider lists the controller's
     * tag among its finished flows. onResume makes a similar check against the flow id.
     */
    @Override
    public final void onStart() {
        super.onStart();
        CustomScreenController controller = this.presenter;
        if (controller != null
                && ((Set) ((PatchInfoProvider) controller.resourceProvider).finishedFlows).contains(controller.tag)) {
            ((ScreenActivityRef) controller.host).activity.finish();
        }
    }

    /**
     * Immutable holder for the three intent extras; the constants are the bundle keys that
     * onCreate requires. Values are stored as given, including null.
     */
    public static final class ScreenExtras {

        static final String FLOW_ID = "flow_id";
        static final String SCREEN_NAME = "screen_name";
        static final String SOURCE_SCREEN_NAME = "source_screen_name";
        public final String screenName;
        public final String sourceScreenName;
        public final String flowId;

        public ScreenExtras(String screenName, String sourceScreenName, String flowId) {
            this.screenName = screenName;
            this.sourceScreenName = sourceScreenName;
            this.flowId = flowId;
        }
    }
}
