/*
 * Keeps the native ads configuration and manager in static fields. provideNativeAdsConfig reads a
 * development or production raw resource unless setNativeAdsConfig already supplied a value, then
 * caches the result. init creates the manager once from that configuration.
 * provideNativeAdsManager throws until init has run.
 */
package com.ralvalor.sdk.adskit.internal.nativead;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

import e.a.b.b.d;
import e.a.b.b.f.a.c;
import e.a.b.b.g.a.e_2;
import e.a.b.b.g.f.b;
import e.k.a.a.a.i.a;

@Keep
public class NativeAdsModule {

    private static final String TAG = "NativeAdsModule";

    public static void init(@NonNull Context context, boolean isDevelopmentMode) {
        Precondition.checkNotNull(context);
        // Later init calls are ignored, so passing a different isDevelopmentMode afterwards has no
        // effect.
        if (nativeAdsManager != null) {
            return;
        }
        nativeAdsManager = new b(provideNativeAdsConfig(context, isDevelopmentMode));
    }

    /**
     * Allow to check if the configuration file is present in res/raw.
     *
     * @param context application context
     * @return true if the config file is present in the project
     */
    public static boolean isConfigJsonFileExists(@NonNull Context context) {
        Resources resources = context.getResources();
        try {
            // The development resource is tried first. The production one is read only if that
            // fails, so true means at least one of the two could be read.
            e_2.c(resources, d.mwm_ads_kit_config_native_ads_dev);
        } catch (e.a.b.b.g.h.c ignored) {
            try {
                e_2.c(resources, d.mwm_ads_kit_config_native_ads);
            } catch (e.a.b.b.g.h.c ignored2) {
                return false;
            }
        }
        return true;
    }

    private static c nativeAdsConfig;

    /**
     * Allows to override the content of the provided config file.
     *
     * @param nativeAdsConfig a native ads config
     */
    public static void setNativeAdsConfig(c nativeAdsConfig) {
        // A null argument is ignored, so this cannot clear a configuration that is already cached.
        if (nativeAdsConfig == null) {
            return;
        }
        NativeAdsModule.nativeAdsConfig = nativeAdsConfig;
    }

    @Nullable
    public static c provideNativeAdsConfig(
            @NonNull Context context, boolean isDevelopmentMode) {
        // Once a value is cached, the mode flag is no longer consulted. For example, a first call
        // with true and then a call with false both return the development config.
        if (nativeAdsConfig == null) {
            try {
                int rawId;
                if (isDevelopmentMode) {
                    rawId = d.mwm_ads_kit_config_native_ads_dev;
                } else {
                    rawId = d.mwm_ads_kit_config_native_ads;
                }
                String configFileJson = e_2.c(context
                        .getResources(), rawId);
                nativeAdsConfig = a.d(configFileJson);
            } catch (e.a.b.b.g.h.c e) {
                // The field stays null, so null is returned and the next call tries reading the
                // resource again.
                Log.w(TAG, "No config found for native ads.", e);
            }
        }
        return nativeAdsConfig;
    }

    private static NativeAdsManager nativeAdsManager;

    public static NativeAdsManager provideNativeAdsManager() {
        if (nativeAdsManager == null) {
            throw new IllegalStateException("You must call init(Context) " +
                    "before to call this method.");
        }
        return nativeAdsManager;
    }

}
