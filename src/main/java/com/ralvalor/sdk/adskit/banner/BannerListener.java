package com.ralvalor.sdk.adskit.banner;

import androidx.annotation.NonNull;

/**
 * Receives the banner events AdsKit reports.
 */
public interface BannerListener {
    void onBannerEventReceived(@NonNull BannerEvent event);
}
