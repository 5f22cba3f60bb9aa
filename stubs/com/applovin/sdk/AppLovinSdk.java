// Stand-in for the AppLovin MAX SDK entry point (com.applovin.sdk.AppLovinSdk): not served by any registry.
// Called members only; initializeSdk answers on the main thread with the stand-in configuration.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    private final Context context;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinUserService userService;
    private String userIdentifier;
    private String mediationProvider;
    private boolean initialized;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk(Context context) {
        this.context = context.getApplicationContext();
        this.userService = new AppLovinUserService(this.context);
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
    }

    public String getMediationProvider() {
        return mediationProvider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        AppLovinStandIn.post(() -> {
            initialized = true;
            if (listener != null) {
                listener.onSdkInitialized(getConfiguration());
            }
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Built anew on each call from AppLovinStandIn.consentDialogState, not from a server answer as
     * in the SDK.
     */
    public AppLovinSdkConfiguration getConfiguration() {
        return new AppLovinSdkConfiguration(AppLovinStandIn.consentDialogState);
    }

    public AppLovinUserService getUserService() {
        return userService;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    /**
     * Both debugger calls do nothing in this stub, while the SDK opens its debugger screens.
     */
    public void showCreativeDebugger() {
    }

    public void showMediationDebugger() {
    }
}
