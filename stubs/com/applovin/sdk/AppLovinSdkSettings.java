// Stand-in for the AppLovin MAX SDK settings (com.applovin.sdk.AppLovinSdkSettings): not served by any registry.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

}
