// Stand-in for the AppLovin MAX SDK (not served by any registry): not an SDK class. It holds the answers the
// stand-in SDK gives (every load answers loaded unless a test sets loadsFail; the consent dialog state) and
// posts the SDK callbacks on the main thread, as the SDK does.
package com.applovin.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxMediatedNetworkInfo;
import com.applovin.mediation.MaxNetworkResponseInfo;

import java.util.Collections;
import java.util.List;

public final class AppLovinStandIn {
    /** Set by a test to make every ad load answer failed (no fill). */
    public static volatile boolean loadsFail;
    /** Consent dialog state the stand-in configuration reports; a test may set APPLIES. */
    public static volatile AppLovinSdkConfiguration.ConsentDialogState consentDialogState =
            AppLovinSdkConfiguration.ConsentDialogState.DOES_NOT_APPLY;
    /** The answer the consent dialog gives when shown. */
    public static volatile boolean consentGivenInDialog = true;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppLovinStandIn() {
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** The ad a stand-in load answers with: one network response, no revenue. */
    public static MaxAd ad(String adUnitId, MaxAdFormat format) {
        MaxAdWaterfallInfo waterfall = waterfall(MaxNetworkResponseInfo.AdLoadState.AD_LOADED, null);
        return new MaxAd() {
            public String getAdUnitId() { return adUnitId; }
            public String getPlacement() { return null; }
            public double getRevenue() { return 0.0; }
            public String getRevenuePrecision() { return "undefined"; }
            public MaxAdFormat getFormat() { return format; }
            public String getNetworkName() { return "stand-in"; }
            public MaxAdWaterfallInfo getWaterfall() { return waterfall; }
        };
    }

    /** The error a failed stand-in load answers with (MAX code 204, no fill). */
    public static MaxError noFill() {
        MaxError[] error = new MaxError[1];
        MaxAdWaterfallInfo waterfall = waterfall(MaxNetworkResponseInfo.AdLoadState.FAILED_TO_LOAD, error);
        error[0] = new MaxError() {
            public int getCode() { return 204; }
            public String getMessage() { return "No Fill"; }
            public int getMediatedNetworkErrorCode() { return 204; }
            public String getMediatedNetworkErrorMessage() { return "No Fill"; }
            public MaxAdWaterfallInfo getWaterfall() { return waterfall; }
        };
        return error[0];
    }

    private static MaxAdWaterfallInfo waterfall(MaxNetworkResponseInfo.AdLoadState state, MaxError[] error) {
        MaxMediatedNetworkInfo network = new MaxMediatedNetworkInfo() {
            public String getName() { return "stand-in"; }
            public String getAdapterClassName() { return "stand-in"; }
            public String getAdapterVersion() { return "0"; }
            public String getSdkVersion() { return "0"; }
        };
        MaxNetworkResponseInfo response = new MaxNetworkResponseInfo() {
            public AdLoadState getAdLoadState() { return state; }
            public MaxMediatedNetworkInfo getMediatedNetwork() { return network; }
            public Bundle getCredentials() { return new Bundle(); }
            public long getLatencyMillis() { return 0; }
            public MaxError getError() { return error == null ? null : error[0]; }
        };
        List<MaxNetworkResponseInfo> responses = Collections.singletonList(response);
        return new MaxAdWaterfallInfo() {
            public List<MaxNetworkResponseInfo> getNetworkResponses() { return responses; }
            public long getLatencyMillis() { return 0; }
        };
    }
}
