/*
 * Hosts an onboarding flow whose pages, overlay, background and orientation come from the current
 * patch manifest. The constructor pulls collaborators from SolleVikGraph into one PageDisplayRules
 * controller. onCreate binds the views, turns the intent's back-press extra into a
 * BackPressedConfig, stores its code and flow id on that controller and fills the pager adapter.
 * onResume refreshes the extra views, finishes the activity once the stored flow id is among the
 * finished flows, and then tells the page listeners which page is entered. A back press goes first
 * to the current page, the extra views and the overlay, and only if none consumes it to the
 * configured behaviour.
 */
package com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvalor.android.sdk.dynamic_screen.R;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.OnBoardingView;
import com.ralvalor.android.sdk.dynamic_screen.view.SolleVikOnBoardingStepIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.UUID;

import app.billing2.AnalyticsTracker;
import app.billing2.PurchaseError;
import app.billing2.StoreClient;

import enums.ArrayFactory;

import app.feature.FeatureType;
import onboardingmanager.DefaultOnBoardingManager;

import filter.FilterEvaluator;

import app.screen.SolleVikGraph;

import layout.LayoutConfig;

import app.patch.manifest.PatchManifest;

import app.onboarding.OnBoardingPageBuilder;
import app.onboarding.OnBoardingPageChangeListener;
import app.onboarding.OnBoardingPagerAdapter;
import app.onboarding.PageDisplayRules;
import app.onboarding.PageEvents;
import onboarding.PageHost;
import app.onboarding.PageListenerList;

import patch.PatchInfoProvider;

import app.permissions.PermissionResultHandler;

import util.Preconditions;

public class OnBoardingActivity extends AppCompatActivity
{
    /**
     * Set in onCreate, either from the intent extras or from a fallback when they are missing.
     */
    public BackPressedConfig backPressedConfig;
    /**
     * Bound in onCreate, like the other view fields, so it is null before that; it is set up only
     * when the manifest gives a background layout.
     */
    public OnBoardingView backgroundView;
    public final PageDisplayRules controller;
    public FrameLayout contentFrame;
    /**
     * Views outside the pager pages that are also offered each back press and refreshed on each
     * resume; the list starts empty.
     */
    public final ArrayList<OnBoardingView> extraViews;
    public View loadingView;
    /**
     * Asked on every back press, so it must already be bound by onCreate.
     */
    public OnBoardingView overlayView;
    public final OnBoardingPagerAdapter pagerAdapter;
    public OnBoardingViewPager viewPager;
    /**
     * Assigned before pagerAdapter because the adapter is built with it.
     */
    public final OnBoardingViewListener viewListener;

    /**
     * All dependencies are read from SolleVikGraph while the activity is being constructed,
     * so the graph must be ready before the system creates this activity. Views are only bound
     * later, in onCreate.
     */
    public OnBoardingActivity() {
        // The controller later reaches this activity through its buttonsHost, which is cast back
        // to OnBoardingPageBuilder.
        OnBoardingPageBuilder pageBuilder = new OnBoardingPageBuilder(this);
        FilterEvaluator filterEvaluator = SolleVikGraph.getFilterEvaluator();
        PatchInfoProvider patchManager = SolleVikGraph.getSettingsManager();
        AnalyticsTracker analyticsTracker = SolleVikGraph.getScreenConfig();
        PatchManifest manifest = SolleVikGraph.getPatchManager().getManifest();
        PageListenerList pageListeners = SolleVikGraph.getTracker();
        DefaultOnBoardingManager featureContainer = SolleVikGraph.getOnBoardingManager();
        PermissionResultHandler permissionHandler = SolleVikGraph.getNotifier();
        StoreClient logger = SolleVikGraph.getInstance().cacheConfig;
        controller = new PageDisplayRules(
                pageBuilder,
                filterEvaluator,
                patchManager,
                analyticsTracker,
                manifest,
                featureContainer,
                pageListeners,
                permissionHandler,
                logger);
        extraViews = new ArrayList<>();
        viewListener = new OnBoardingViewListener(this);
        pagerAdapter = new OnBoardingPagerAdapter(viewListener);
    }

    /** Called when the back of the device is pressed. */
    @Override
    public final void onBackPressed() {
        viewPager.getCurrentItem();
        PageDisplayRules rules = controller;
        // The cancel event is logged on every back press, before and regardless of whether any
        // view consumes it.
        rules.pageEventLogger.trackCancel("on_boarding", "app_launch");
        OnBoardingPageBuilder pageBuilder = (OnBoardingPageBuilder) rules.buttonsHost;
        OnBoardingActivity activity = pageBuilder.activity;
        OnBoardingPagerAdapter adapter = activity.pagerAdapter;
        OnBoardingViewPager pager = activity.viewPager;
        int currentItemPosition = pager.getCurrentItem();
        // The page view is looked up by the pager's current position; a position with no entry, or
        // a null view, counts as not handled.
        HashMap viewsByPosition = adapter.viewsByPosition;
        boolean handled;
        OnBoardingView pageView;
        if (viewsByPosition.containsKey(currentItemPosition)){
            pageView = (OnBoardingView) viewsByPosition.get(currentItemPosition);
            handled = pageView != null ? pageView.applyPendingAction() : false;
        }else{
            handled = false;
        }

        boolean extraHandled = false;
        for (OnBoardingView extraView : activity.extraViews) {
            // The |= operator always evaluates its right side, so every extra view runs its
            // pending action even after an earlier one has reported handled.
            extraHandled |= extraView.applyPendingAction();
        }

        // The overlay is asked even when a page or an extra view already handled the press.
        boolean overlayHandled = activity.overlayView.applyPendingAction();
        // The configured behaviour only applies when no view consumed the back press.
        if (!(handled || extraHandled || overlayHandled)) {
            // pendingIndex holds the code stored in onCreate. After conversion, 2 calls
            // finishAffinity, which closes this activity and the activities below it in the task
            // that share its affinity. 1 finishes only this activity, and any other value leaves
            // it open.
            int pendingBehaviour = ArrayFactory.ordinal(rules.pendingIndex);
            Activity host = pageBuilder.activity;
            switch (pendingBehaviour) {
                case 2: {
                    host.finishAffinity();
                    break;
                }
                case 1: {
                    host.finish();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below; the view fields stay null until these
        // lookups run.
        setContentView(R.layout.activity_patch_on_boarding);
        contentFrame = findViewById(R.id.content_frame);
        backgroundView = findViewById(R.id.background_view);
        overlayView = findViewById(R.id.overlay_view);
        viewPager = findViewById(R.id.view_pager);
        // The adapter is attached while still empty, and the filling further down calls
        // notifyDataSetChanged.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new OnBoardingPageChangeListener(this));
        loadingView = findViewById(R.id.progress_bar_layout);
        ProgressBar progressBar = findViewById(R.id.progress_bar);
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();
        // -1 is 0xFFFFFFFF, opaque white; with SRC_IN this tints the spinner white.
        int white = -1;
        progressDrawable.setColorFilter(white, PorterDuff.Mode.SRC_IN);

        BackPressedConfig config;

        Intent data = getIntent();
        // A missing intent, extras bundle or behaviour string each publishes OnBoardingFailed,
        // logs the error and falls back to code 1 with a random UUID flow id instead of throwing.
        if (data == null) {
            String msg = "intent is null";
            SolleVikGraph.getCacheManager().publish(
                    PurchaseError.ErrorCode.OnBoardingFailed,
                    msg);
            Log.e("DS_OnBoardingActivity", "intent is null");
            String uuid = UUID.randomUUID().toString();
            config = new BackPressedConfig(1, uuid);
        } else {
            Bundle extras = data.getExtras();
            if (extras == null) {
                String msg = "intent extras are null";
                SolleVikGraph.getCacheManager().publish(PurchaseError.ErrorCode.OnBoardingFailed, msg);
                Log.e("DS_OnBoardingActivity", "intent extras are null");
                String uuid = UUID.randomUUID().toString();
                config = new BackPressedConfig(1, uuid);
            } else {
                String behaviour = extras.getString("EXTRA_KEY_BACK_PRESSED_BEHAVIOUR");
                if (behaviour == null) {
                    String msg = "backPressedBehaviourString is null";
                    SolleVikGraph.getCacheManager().publish(PurchaseError.ErrorCode.OnBoardingFailed, msg);
                    Log.e("DS_OnBoardingActivity", "backPressedBehaviourString is null");
                    String uuid = UUID.randomUUID().toString();
                    config = new BackPressedConfig(1, uuid);
                } else {

                    // Codes are NOTHING 1, FINISH 2 and FINISH_WITH_AFFINITY 3, and any other
                    // string throws, so only these three reach the config; for example
                    // "BACK_PRESSED_BEHAVIOUR_FINISH" gives 2.
                    int finish = 1;
                    if (behaviour.equals("BACK_PRESSED_BEHAVIOUR_FINISH")) {
                        finish = 2;
                    } else {
                        if (behaviour.equals("BACK_PRESSED_BEHAVIOUR_FINISH_WITH_AFFINITY")) {
                            finish = 3;
                        } else if (behaviour.equals("BACK_PRESSED_BEHAVIOUR_NOTHING")) {
                            finish = 1;
                        } else {
                            String msg2 = "Behaviour not supported: ".concat(behaviour);
                            throw new IllegalStateException(msg2);
                        }
                    }
                    // Read directly from the intent, so unlike the fallback ids it is null when
                    // the extra is absent.
                    String flowId = data.getStringExtra("EXTRA_KEY_FLOW_ID");
                    config = new BackPressedConfig(finish, flowId);
                }
            }
        }
        backPressedConfig = config;
        // Null saved state means a fresh start rather than a recreation, such as one after a
        // rotation.
        boolean isFirstAttach = savedInstanceState == null;
        PageDisplayRules rules = controller;
        int behaviour = config.behaviour;
        android.support.v4.media.g_2.l(behaviour);
        String flowId = config.flowId;
        // Only a flow id read from the intent can be null here, because every fallback supplies a
        // UUID.
        Preconditions.checkNotNull(flowId);
        // On a recreation the controller is set to suppress notifications, and the skip event
        // below is not logged a second time.
        rules.suppressNotify = !isFirstAttach;
        rules.pendingIndex = behaviour;
        rules.pendingKey = flowId;
        if (isFirstAttach) {
            rules.pageEventLogger.trackSkip(rules.screenType, rules.triggerType);
        }
        PatchManifest manifest = rules.pageStatus;
        int orientation = manifest.getOrientation();
        PageHost host = rules.buttonsHost;
        // Any orientation value other than 1 is converted and requested on the activity; with 1,
        // the activity's orientation request is left as it is.
        if (orientation != 1) {
            int requestedOrientation = util.ArrayFactory.toActivityOrientation(orientation);
            ((OnBoardingPageBuilder) host).activity.setRequestedOrientation(requestedOrientation);
        }
        // With no pages, the adapter, overlay and background are left untouched; only the paging
        // flag at the end is still applied.
        ArrayList pages = manifest.getPages();
        if (pages != null) {
            // A connected session store selects the alternate page sets instead of the regular
            // ones.
            if (rules.sessionStore.isConnected()) {
                ArrayList alternatePages = manifest.getAlternatePages();
                OnBoardingPageBuilder pageBuilder = (OnBoardingPageBuilder) host;
                OnBoardingPagerAdapter adapter = pageBuilder.activity.pagerAdapter;
                ArrayList adapterPages = adapter.pages;
                // Clearing and then refilling replaces any earlier pages. notifyDataSetChanged
                // must follow, because ViewPager throws when its adapter's count changes without
                // it.
                adapterPages.clear();
                adapterPages.addAll(alternatePages);
                adapter.notifyDataSetChanged();
                ArrayList alternateExtraPages = manifest.getAlternateExtraPages();
                if (alternateExtraPages != null) {
                    pageBuilder.addPages(alternateExtraPages);
                }
            } else {
                OnBoardingPageBuilder pageBuilder = (OnBoardingPageBuilder) host;
                OnBoardingPagerAdapter adapter = pageBuilder.activity.pagerAdapter;
                ArrayList adapterPages = adapter.pages;
                adapterPages.clear();
                adapterPages.addAll(pages);
                adapter.notifyDataSetChanged();
                ArrayList extraPages = manifest.getExtraPages();
                if (extraPages != null) {
                    pageBuilder.addPages(extraPages);
                }
            }
            LayoutConfig overlayLayout = manifest.getOverlay();
            if (overlayLayout != null) {
                OnBoardingActivity activity = ((OnBoardingPageBuilder) host).activity;
                // Setup uses index 0 and the shared listener; each step indicator inside the
                // overlay is then tied to the pager.
                activity.overlayView.setup(FeatureType.OVERLAY, 0, overlayLayout, activity.viewListener);
                for (SolleVikOnBoardingStepIndicatorView indicatorView : activity.overlayView.getOnBoardingStepIndicatorViews()) {
                    indicatorView.setViewPager(activity.viewPager);
                }
            }
            LayoutConfig backgroundLayout = manifest.getBackground();
            if (backgroundLayout != null) {
                OnBoardingActivity activity = ((OnBoardingPageBuilder) host).activity;
                activity.backgroundView.setup(FeatureType.BACKGROUND, 0, backgroundLayout, activity.viewListener);
                for (SolleVikOnBoardingStepIndicatorView indicatorView : activity.backgroundView.getOnBoardingStepIndicatorViews()) {
                    indicatorView.setViewPager(activity.viewPager);
                }
            }
        }
        // Applied whether or not the manifest had pages.
        boolean pagingEnabled = manifest.isPagingEnabled();
        ((OnBoardingPageBuilder) host).activity.viewPager.setPagingEnabled(pagingEnabled);
    }

    @Override
    public final void onPause() {
        super.onPause();
        PageDisplayRules rules = controller;
        PageEvents listeners = rules.listeners;
        // Each registered listener gets onPageChangeDone before the subscription flow is started
        // with the controller's screen and trigger types.
        for (PageEvents.PageListener listener : (ArrayList<PageEvents.PageListener>) ((PageListenerList) listeners).listeners) {
            listener.onPageChangeDone();
        }
        rules.pageEventLogger.startSubscriptionFlow(this, rules.screenType, rules.triggerType);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the framework call, the request code and permissions go to the controller's
        // rulesProvider, cast to PermissionResultHandler.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ((PermissionResultHandler) controller.rulesProvider).handlePermissionResult(this, requestCode, permissions);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read once, so the finished-flow event and every listener below see the same position.
        int currentItem = viewPager.getCurrentItem();
        // Extra views refresh their actions on every resume, before the finished-flow check.
        for (OnBoardingView view : extraViews) {
            view.refreshActions();
        }

        PageDisplayRules rules = controller;
        PageEvents listeners = rules.listeners;
        String storedFlowId = rules.pendingKey;
        // pendingKey is the flow id stored in onCreate, which always runs before onResume; finding
        // it among the finished flows ends the onboarding.
        boolean flowCompleted = ((Set) rules.tracker.finishedFlows).contains(storedFlowId);
        DefaultOnBoardingManager pageCatalog = rules.pageCatalog;
        if (flowCompleted) {
            // The event carries the current position, its three filter results and
            // OnBoardingEvent.OTHER; then the activity finishes and the page catalog completes.
            rules.pageEventLogger.trackOnBoardingDetail(rules.screenType, rules.triggerType, currentItem,
                    rules.matchesFilter(currentItem), rules.matchesVisibleButtonFilter(currentItem),
                    rules.matchesHiddenButtonFilter(currentItem), AnalyticsTracker.OnBoardingEvent.OTHER, null);
            ((OnBoardingPageBuilder) rules.buttonsHost).activity.finish();
            ((DefaultOnBoardingManager) pageCatalog).complete();
        }

        // Listeners hear about the entered page even when the activity has just been finished
        // above.
        for (PageEvents.PageListener listener : (ArrayList<PageEvents.PageListener>) ((PageListenerList) listeners).listeners) {
            listener.onPageEntering(currentItem);
        }
        rules.pageEventLogger.startAuthFlow(this, rules.screenType, rules.triggerType);
    }

    /**
     * Pairs the back-press code set in onCreate (1 nothing, 2 finish, 3 finish with affinity) with
     * the flow id that onResume checks against the finished flows.
     */
    public static final class BackPressedConfig {
        public final int behaviour;
        public final String flowId;

        public BackPressedConfig(int behaviour, String flowId) {
            this.behaviour = behaviour;
            this.flowId = flowId;
        }
    }
}
