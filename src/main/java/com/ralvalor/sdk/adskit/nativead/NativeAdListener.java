package com.ralvalor.sdk.adskit.nativead;

/**
 * Receives the native ad events AdsKit reports.
 */
public interface NativeAdListener {
    void onNativeAdEventReceived(NativeAdEvent event);
}
