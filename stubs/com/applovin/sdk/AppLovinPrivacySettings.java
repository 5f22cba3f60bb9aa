// Stand-in for the AppLovin MAX privacy settings (com.applovin.sdk.AppLovinPrivacySettings): not served by any
// registry. Keeps the consent it is given in the app's preferences and hands it back.
package com.applovin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public class AppLovinPrivacySettings {
    private static final String KEY = "has_user_consent";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("applovin_privacy", Context.MODE_PRIVATE);
    }

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        preferences(context).edit().putBoolean(KEY, hasUserConsent).apply();
    }

    public static boolean hasUserConsent(Context context) {
        return preferences(context).getBoolean(KEY, false);
    }

    public static boolean isUserConsentSet(Context context) {
        return preferences(context).contains(KEY);
    }
}
