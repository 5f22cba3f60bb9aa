// Stand-in for the AppLovin MAX native ad loader (com.applovin.mediation.nativeAds.MaxNativeAdLoader): not served
// by any registry. Called members only; a load answers loaded (with revenue paid) or failed on the main thread.
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd(MaxNativeAdView adView) {
        AppLovinStandIn.post(() -> {
            if (destroyed || listener == null) return;
            if (AppLovinStandIn.loadsFail) {
                listener.onNativeAdLoadFailed(adUnitId, AppLovinStandIn.noFill());
                return;
            }
            MaxAd ad = AppLovinStandIn.ad(adUnitId, MaxAdFormat.NATIVE);
            listener.onNativeAdLoaded(adView, ad);
            if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
