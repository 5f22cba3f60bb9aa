/*
 * Implements NativeAdsManager with listener methods that ignore their arguments, so no listener is
 * kept or notified. getMediationPlacement still returns a string.
 */
package com.ralvalor.sdk.adskit.internal.nativead;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.nativead.NativeAdEvent;
import com.ralvalor.sdk.adskit.nativead.NativeAdListener;

/**
 * NativeAdsManager with no operations.
 */
@Keep
public class NativeAdsManagerNoOp implements NativeAdsManager {

    @Override
    public void addNativeAdListener(@NonNull NativeAdListener listener) {
        // Do nothing.
    }

    @Override
    public void removeNativeAdListener(@NonNull NativeAdListener listener) {
        // Do nothing.
    }

    @Override
    public void notifyNativeAdListeners(@NonNull NativeAdEvent event) {
        // Do nothing.
    }

    @Override
    public String getMediationPlacement(String placement) {
        // Prefixes the placement with fixed text. For example, "top" becomes
        // "a-dummy-mediation-placement-top", and a null placement ends in "null".
        return "a-dummy-mediation-placement-" + placement;
    }
}
