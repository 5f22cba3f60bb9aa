package com.ralvalor.sdk.adskit.interstitial;

import androidx.annotation.NonNull;

/**
 * Receives every interstitial event AdsKit reports (load, show, dismiss, skipped show).
 */
public interface InterstitialListener {
    void onInterstitialEventReceived(@NonNull InterstitialEvent event);
}
