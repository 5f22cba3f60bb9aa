/*
 * Carries out screen actions on the custom screen activity held in an ActivityHolder. It opens
 * links with a VIEW intent, reads text from views in the activity's content container, finishes
 * the activity for tracked events and toggles its loading view. Each method reads the activity
 * from the holder at call time rather than keeping its own reference.
 */
package screen.bridge;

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
import app.screen.action2.ScreenActionHandler;

import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.ActivityHolder;
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity;
import com.safedk.android.utils.Logger;

public final class ScreenActions implements ScreenActionHandler.ScreenHost {
    /**
     * Declared as ActivityBridge, but every method casts it to ActivityHolder, so another
     * implementation would fail with ClassCastException.
     */
    public final ActivityBridge activityRef;

    public ScreenActions(ActivityHolder activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public final void navigateTo(String link) {
        CustomScreenActivity activity = ((ActivityHolder) this.activityRef).activity;

        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
            safeStartActivity(activity, intent);
        } catch (ActivityNotFoundException e) {
            Log.e("WebUtils", "No activity found to open an url");
        }

    }

    @Override
    public final String getTextById(@IdRes int resId) {
        ActivityHolder holder = (ActivityHolder) this.activityRef;

        // The id must name a TextView inside contentContainer: a missing view gives
        // NullPointerException and another view type gives ClassCastException.
        return ((TextView) holder.activity.contentContainer.findViewById(resId)).getText().toString();
    }

    @Override
    public final void trackEvent(AnalyticsTracker.PaywallEvent event, @Nullable String eventCode) {
        CustomScreenActivity activity = ((ActivityHolder) this.activityRef).activity;

        // Whatever the event, the result here is that the screen closes.
        activity.finish();
    }

    @Override
    public final void setLoading(boolean visible) {
        CustomScreenActivity activity = ((ActivityHolder) this.activityRef).activity;

        if (visible) {
            activity.loadingView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden loading view takes no layout space.
            activity.loadingView.setVisibility(View.GONE);
        }

    }

    // Logs the call and starts the activity; a null intent is ignored.
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
