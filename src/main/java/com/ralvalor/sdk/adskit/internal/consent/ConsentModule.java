/*
 * Keeps one process-wide ConsentManager, created by init from a context and a consent wrapper.
 * provideConsentManager throws until init has run.
 */
package com.ralvalor.sdk.adskit.internal.consent;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.ralvalor.sdk.adskit.AdsKitWrapper;
import com.ralvalor.sdk.adskit.internal.precondition.Precondition;

import e.a.b.b.g.b.c;

/**
 * Module to provide ConsentManager.
 */
@Keep
public final class ConsentModule {

    private static ConsentManager consentManager;

    public static void init(@NonNull Context context, @NonNull AdsKitWrapper.ConsentWrapper adSdkWrapper) {
        Precondition.checkNotNull(context);
        Precondition.checkNotNull(adSdkWrapper);
        // The first init wins. Later calls, even with different arguments, are ignored without
        // error.
        if (consentManager != null) {
            return;
        }
        consentManager = new c(context, adSdkWrapper);
    }

    public static ConsentManager provideConsentManager() {
        if (consentManager == null) {
            throw new IllegalStateException("Must call init(Context) before calling this method");
        }
        return consentManager;
    }
}
