package app.interstitial;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.ralvalor.sdk.adskit.AdsKitWrapper;
import com.ralvalor.sdk.adskit.interstitial.InterstitialEvent;
import com.ralvalor.sdk.adskit.interstitial.InterstitialEventLayerSdk;
import com.ralvalor.sdk.adskit.interstitial.InterstitialListener;

import java.util.ArrayList;

import lifecycle.ActivityLifecycleDispatcher;
import placements.InterstitialConfig;

/**
 * AdsKit's interstitial manager: it keeps the show state AdsKit checks before a show (a show in progress,
 * the time of the last interstitial, the minimum interval) from the wrapper's callbacks, and reports the
 * interstitial events to the listeners (1001 shown, 1002 dismissed, 1003 loaded, 1004 unloaded).
 */
public final class InterstitialEventReporter implements InterstitialManager {

    public final AdsKitWrapper.InterstitialManagerWrapper wrapper;
    @Nullable
    public final InterstitialConfig config;
    public final long minIntervalMillis;
    public final ArrayList<InterstitialListener> listeners = new ArrayList<>();
    public boolean showInProgress;
    public long lastInterstitialTimeMillis;

    public InterstitialEventReporter(AdsKitWrapper.InterstitialManagerWrapper wrapper, ActivityLifecycleDispatcher activityLifecycleDispatcher, @Nullable InterstitialConfig config) {
        this.wrapper = wrapper;
        this.config = config;
        this.minIntervalMillis = config == null ? 0 : config.minIntervalMillis;
        synchronized (activityLifecycleDispatcher.listeners) {
            activityLifecycleDispatcher.listeners.add(new ActivityLifecycleDispatcher.ActivityListener() {
                @Override
                public void onActivityCreated(Activity activity) {
                    wrapper.onActivityCreated(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    wrapper.onActivityDestroyed(activity);
                }
            });
        }
        wrapper.setListener(new AdsKitWrapper.InterstitialManagerWrapper.Listener() {
            @Override
            public void onInterstitialLoadChanged(String metaPlacement, boolean loaded) {
                reportEvent(new InterstitialEventLayerSdk(loaded ? InterstitialEvent.AD_SDK_LOADED : InterstitialEvent.AD_SDK_UNLOADED, metaPlacement));
            }

            @Override
            public void onInterstitialFailed() {
                // A failed display ends the show, so the next show is not refused as in progress.
                showInProgress = false;
            }

            @Override
            public void onInterstitialShown(String metaPlacement) {
                showInProgress = true;
                lastInterstitialTimeMillis = System.currentTimeMillis();
                reportEvent(new InterstitialEventLayerSdk(InterstitialEvent.AD_SDK_SHOWN, metaPlacement));
            }

            @Override
            public void onInterstitialClicked() {
            }

            @Override
            public void onInterstitialDismissed(String metaPlacement) {
                showInProgress = false;
                reportEvent(new InterstitialEventLayerSdk(InterstitialEvent.AD_SDK_DISMISSED, metaPlacement));
            }
        });
    }

    /**
     * The key under which the wrapper keeps an activity's ad for a meta placement.
     */
    public static String buildPlacementKey(Activity activity, String metaPlacement) {
        return activity.getClass().getName() + "@" + System.identityHashCode(activity) + "/" + metaPlacement;
    }

    public void reportEvent(InterstitialEvent event) {
        for (InterstitialListener listener : listeners) {
            listener.onInterstitialEventReceived(event);
        }
    }
}
