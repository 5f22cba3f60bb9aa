/*
 * Holds one process-wide NativeAdManager. The first init call creates it, and
 * provideNativeAdsManager returns it or throws IllegalStateException if init has not run.
 */
package com.ralvalor.sdk.adskit.internal.nativead;

import ads.nativead.NativeAdManagerImpl;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.ralvalor.sdk.adskit.internal.config.NativeAdsConfig;
import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

@Keep
public class NativeAdModule {

    private static NativeAdManager nativeAdsManager;

    /**
     * Creates the native ad manager once.
     */
    public static void init(Context context, @Nullable NativeAdsConfig nativeAdsConfig) {
        // The context is only checked for null here; it is not passed on.
        Precondition.checkNotNull(context);

        // Later calls are ignored along with their config, so the config from the first call is
        // the one used.
        if (nativeAdsManager != null) {
            return;
        }

        // A null config is passed to NativeAdManagerImpl unchanged.
        nativeAdsManager = new NativeAdManagerImpl(nativeAdsConfig);
    }

    public static NativeAdManager provideNativeAdsManager() {
        if (nativeAdsManager == null) {
            throw new IllegalStateException("You must call init(Context) before to call this method.");
        }
        return nativeAdsManager;
    }

}
