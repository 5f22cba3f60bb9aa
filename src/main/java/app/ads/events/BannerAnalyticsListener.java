/*
 * Receives banner ad events from the ads kit; each event's status is read but nothing is logged.
 */
package app.ads.events;

import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.banner.BannerEvent;
import com.ralvalor.sdk.adskit.banner.BannerListener;

public final class BannerAnalyticsListener implements BannerListener {

    @Override
    public final void onBannerEventReceived(@NonNull BannerEvent event) {
        event.getStatus();
    }
}
