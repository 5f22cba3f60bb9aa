package com.ralvalor.sdk.adskit.internal.nativead;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.nativead.NativeAdEvent;
import com.ralvalor.sdk.adskit.nativead.NativeAdListener;

/**
 * Implementation that ignores listeners and events; only getMediationPlacement returns a value.
 */
@Keep
public class NativeAdManagerNoOp implements NativeAdManager {

    @Override
    public void addNativeAdListener(NativeAdListener nativeAdListener) {
        // No op
    }

    @Override
    public void removeNativeAdListener(NativeAdListener listener) {
        // No op
    }

    @Override
    public void notifyNativeAdListeners(NativeAdEvent event) {
        // No op
    }

    /**
     * Returns a dummy mediation placement built from the given meta placement.
     */
    @NonNull
    @Override
    public String getMediationPlacement(String meta) {
        // Example: "mainPlacement" gives "a-dummy-mediation-placement-mainPlacement"; a null meta
        // gives the suffix "null".
        return "a-dummy-mediation-placement-" + meta;
    }

}
