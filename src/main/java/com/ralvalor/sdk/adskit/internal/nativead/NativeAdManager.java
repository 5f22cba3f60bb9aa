/*
 * Defines native ad handling: it turns a meta placement into a mediation placement and keeps the
 * listeners that receive native ad events.
 */
package com.ralvalor.sdk.adskit.internal.nativead;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.nativead.NativeAdEvent;
import com.ralvalor.sdk.adskit.nativead.NativeAdListener;

@Keep
public interface NativeAdManager {

    @NonNull
    String getMediationPlacement(String meta);

    void addNativeAdListener(NativeAdListener nativeAdListener);

    void removeNativeAdListener(NativeAdListener listener);

    /**
     * InternalEventBridge calls this to deliver native ad events.
     */
    void notifyNativeAdListeners(NativeAdEvent event);

}
