// Stand-in for the AppLovin MAX full-screen ads (interstitial, rewarded, app open): not an SDK class, the common
// part of the stand-ins. A load answers loaded or failed (AppLovinStandIn.loadsFail); a show of a loaded ad
// answers displayed, revenue paid, then hidden; all on the main thread.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinStandIn;

import java.util.HashMap;
import java.util.Map;

abstract class StandInFullscreenAd {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loadedAd;

    StandInFullscreenAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void setLocalExtraParameter(String key, Object value) {
        localExtraParameters.put(key, value);
    }

    public void loadAd() {
        AppLovinStandIn.post(() -> {
            if (AppLovinStandIn.loadsFail) {
                loadedAd = null;
                if (listener != null) listener.onAdLoadFailed(adUnitId, AppLovinStandIn.noFill());
                return;
            }
            loadedAd = AppLovinStandIn.ad(adUnitId, format);
            if (listener != null) listener.onAdLoaded(loadedAd);
        });
    }

    public boolean isReady() {
        return loadedAd != null;
    }

    void show() {
        MaxAd ad = loadedAd;
        loadedAd = null;
        AppLovinStandIn.post(() -> {
            if (ad == null) {
                if (listener != null) listener.onAdDisplayFailed(AppLovinStandIn.ad(adUnitId, format), AppLovinStandIn.noFill());
                return;
            }
            if (listener != null) listener.onAdDisplayed(ad);
            onDisplayed(ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
    }

    /** What a format adds between displayed and hidden (the rewarded video's reward). */
    void onDisplayed(MaxAd ad) {
    }
}
