// Stand-in for the AppLovin MAX consent dialog service (com.applovin.sdk.AppLovinUserService, MAX 10/11 line):
// not served by any registry. The dialog answers at once with AppLovinStandIn.consentGivenInDialog.
package com.applovin.sdk;

import android.app.Activity;
import android.content.Context;

public class AppLovinUserService {
    public interface OnConsentDialogDismissListener {
        void onDismiss();
    }

    private final Context context;

    AppLovinUserService(Context context) {
        this.context = context;
    }

    public void preloadConsentDialog() {
    }

    public void showConsentDialog(Activity activity, OnConsentDialogDismissListener listener) {
        AppLovinPrivacySettings.setHasUserConsent(AppLovinStandIn.consentGivenInDialog, context);
        AppLovinStandIn.post(listener::onDismiss);
    }
}
