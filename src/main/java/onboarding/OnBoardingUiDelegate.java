/*
 * Gives the shared screen action handler its links to the on-boarding screen: opening URLs,
 * reading a text view, showing the loading view, and ending the flow when a paywall-style event
 * arrives. Each method reaches the activity or view through the ViewCallbackBinder held as
 * presenter. trackEvent translates the event, logs it with the current pager page, then finishes
 * the activity and completes the on-boarding manager.
 */
package onboarding;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import app.billing2.AnalyticsTracker;
import app.onboarding.OnBoardingPageBuilder;
import app.onboarding.PageDisplayRules;
import app.screen.action2.ScreenActionHandler;
import com.ralvalor.android.sdk.dynamic_screen.internal.on_boarding_view.ViewCallbackBinder;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity;
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingViewListener;
import com.safedk.android.utils.Logger;
import onboardingmanager.DefaultOnBoardingManager;

public final class OnBoardingUiDelegate implements ScreenActionHandler.ScreenHost {

    public final ViewCallbacks presenter;

    public OnBoardingUiDelegate(ViewCallbackBinder presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void navigateTo(String url) {
        // The presenter's view context must be an Activity, since it is cast before the intent is
        // started.
        Activity context = ((Activity) ((ViewCallbackBinder) this.presenter).view.getContext());
        try {
            startActivitySafely(context, new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Log.e("WebUtils", "No activity found to open an url");
        }
    }

    @Override
    public final String getTextById(@IdRes int viewId) {
        // The id must name a TextView inside the presenter's view; its current text is returned as
        // a plain string.
        TextView targetView = ((TextView) ((ViewCallbackBinder) this.presenter).view.findViewById(viewId));
        return targetView.getText().toString();
    }

    @Override
    public final void trackEvent(AnalyticsTracker.PaywallEvent event, @Nullable String name) {
        // OTHER is the default, so ordinals without a case, such as 0, 7, 11 and any above 12, are
        // logged as OTHER.
        AnalyticsTracker.OnBoardingEvent onBoardingEvent = AnalyticsTracker.OnBoardingEvent.OTHER;
        // Map the paywall event to the matching on-boarding event
        switch (event.ordinal()) {
            case 1:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.ON_BOARDING_BUY_COMPLETED;
                break;
            case 2:
            // Two paywall ordinals share the skip event.
            case 12:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.ON_BOARDING_SKIP_CLICKED;
                break;
            case 3:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.ON_BOARDING_OFFER_PREMIUM_PASS_COMPLETED;
                break;
            case 4:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.LOGIN_COMPLETED;
                break;
            case 5:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.LOGIN_WITH_APPLE_COMPLETED;
                break;
            case 6:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.LOGIN_WITH_FACEBOOK_COMPLETED;
                break;
            case 8:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.REGISTER_COMPLETED;
                break;
            case 9:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.REGISTER_WITH_APPLE_COMPLETED;
                break;
            case 10:
                onBoardingEvent = AnalyticsTracker.OnBoardingEvent.REGISTER_WITH_FACEBOOK_COMPLETED;
                break;
            default:
                break;
        }
        OnBoardingActivity activity = ((OnBoardingViewListener) ((ViewCallbackBinder) this.presenter).callback).activity;
        PageDisplayRules pageEventManager = activity.controller;
        // The logged index is the pager's current item, and the three filter checks are evaluated
        // for that same index.
        int currentItem = activity.viewPager.getCurrentItem();
        // Logging comes before the activity is finished and the on-boarding manager completed,
        // which happens for every event whatever it maps to.
        pageEventManager.pageEventLogger.trackOnBoardingDetail(pageEventManager.screenType, pageEventManager.triggerType, currentItem,
                pageEventManager.matchesFilter(currentItem), pageEventManager.matchesVisibleButtonFilter(currentItem),
                pageEventManager.matchesHiddenButtonFilter(currentItem), onBoardingEvent, name);
        ((OnBoardingPageBuilder) pageEventManager.buttonsHost).activity.finish();
        ((DefaultOnBoardingManager) pageEventManager.pageCatalog).complete();
    }

    @Override
    public final void setLoading(boolean isLoading) {
        OnBoardingActivity activity = ((OnBoardingViewListener) ((ViewCallbackBinder) this.presenter).callback).activity;
        // GONE rather than INVISIBLE, so the hidden loading view takes no layout space.
        if (isLoading) {
            activity.loadingView.setVisibility(View.VISIBLE);
        } else {
            activity.loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * A null intent returns without starting anything; any other intent is started on the given
     * activity after a debug log line.
     */
    public static void startActivitySafely(Activity activity, Intent d) {

        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (d == null)
            return;
        activity.startActivity(d);
    }
}
