/*
 * Holds one consent screen manager: init creates it once, and provideConsentManager returns it or
 * throws IllegalStateException if init has not run.
 */
package com.ralvalor.sdk.adskit.internal.consent_ui;

import androidx.annotation.Keep;

@Keep
public final class UserConsentScreenModule {

    private static UserConsentScreenManager consentManager;

    public static void init() {
        // Later init calls keep the first manager, so listeners already added to it are kept.
        if (consentManager != null) {
            return;
        }
        consentManager = new UserConsentScreenManagerImpl();
    }

    public static UserConsentScreenManager provideConsentManager() {
        if (consentManager == null) {
            throw new IllegalStateException("Must call init(Context) before calling this method");
        }
        return consentManager;
    }

}
