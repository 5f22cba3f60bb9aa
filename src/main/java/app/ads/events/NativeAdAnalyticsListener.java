package app.ads.events;

import com.ralvalor.sdk.adskit.nativead.NativeAdEvent;
import com.ralvalor.sdk.adskit.nativead.NativeAdListener;

/**
 * Receives native ad events. No log entry is dispatched for any status.
 */
public final class NativeAdAnalyticsListener implements NativeAdListener {

    @Override
    public final void onNativeAdEventReceived(NativeAdEvent event) {
        event.getStatus();
    }
}
