// Stand-in for Amazon Publisher Services bid requests (com.amazon.device.ads.DTBAdRequest): not served by any
// registry. Called members only; a request answers on the main thread with a bid response (with a failure
// when the stand-in ad loads are set to fail, com.applovin.sdk.AppLovinStandIn.loadsFail).
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinStandIn;

public class DTBAdRequest {
    private DTBAdSize[] sizes;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes = sizes;
    }

    public void loadAd(DTBAdCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinStandIn.loadsFail) {
                callback.onFailure(new AdError());
            } else {
                callback.onSuccess(new DTBAdResponse());
            }
        });
    }
}
