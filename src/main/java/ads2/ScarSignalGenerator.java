/*
 * Produces ad signals by asking the Google Mobile Ads QueryInfo API for a query tied to an ad
 * format. Every call builds a fresh AdRequest from the injected builder and maps the ad type to an
 * AdFormat. A QueryInfoCallback wraps the caller's signals callback and provider, so the result or
 * error is reported back under the given signal key. The bidding variant only picks a fixed key
 * per ad type and then takes the same path.
 */
package ads2;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;

import factory.ListenerWrapper;
import app.wallpaper.factory.WallpaperProvider;

import elnetix.AdMobRequestBuilder;

import adtypes.AdType;

import signals.SignalGenerator;

public final class ScarSignalGenerator extends SignalGenerator {

    public final AdMobRequestBuilder requestProvider;

    public ScarSignalGenerator(AdMobRequestBuilder requestProvider) {
        this.requestProvider = requestProvider;
    }

    @Override
    public final void generateSignal(Context context,
                                     String signal,
                                     AdType adType,
                                     com.unity3d.scar.adapter.common.a_2 signalsCallback,
                                     WallpaperProvider glide) {
        AdRequest request = this.requestProvider.buildRequest().build();
        QueryInfoCallback callback = new QueryInfoCallback(signal, new ListenerWrapper(signalsCallback, null, glide));
        byte adFormat;
        // The mapping follows AdType's declaration order, so reordering its constants changes the
        // format. For example, ordinal 1 gives code 1 and then AdFormat.REWARDED, while any
        // ordinal of 3 or more gives UNKNOWN.
        switch(adType.ordinal()) {
            case 0:
                adFormat = 0;
                break;
            case 1:
                adFormat = 1;
                break;
            case 2:
                adFormat = 2;
                break;
            default:
                adFormat = 3;
        }

        AdFormat format;
        switch(adFormat) {
            case 0:
                format = AdFormat.INTERSTITIAL;
                break;
            case 1:
                format = AdFormat.REWARDED;
                break;
            case 2:
                format = AdFormat.BANNER;
                break;
            default:
                format = AdFormat.UNKNOWN;
        }

        // Generation is asynchronous, and the outcome arrives later through the callback's
        // onSuccess or onFailure.
        QueryInfo.generate(context, format, request, callback);
    }

    @Override
    public final void generateBiddingSignal(Context context, AdType adType, com.unity3d.scar.adapter.common.a_2 signalsCallback, WallpaperProvider glide) {
        String signal;
        byte adFormat;
        switch(adType.ordinal()) {
            case 0:
                adFormat = 0;
                break;
            case 1:
                adFormat = 1;
                break;
            case 2:
                adFormat = 2;
                break;
            default:
                adFormat = 3;
        }

        // Types past the first three get the default key, yet generateSignal still maps them to
        // AdFormat.UNKNOWN.
        switch(adFormat) {
            case 0:
                signal = "gmaScarBiddingInterstitialSignal";
                break;
            case 1:
                signal = "gmaScarBiddingRewardedSignal";
                break;
            case 2:
                signal = "gmaScarBiddingBannerSignal";
                break;
            default:
                signal = "";
        }

        this.generateSignal(context, signal, adType, signalsCallback, glide);
    }
}
