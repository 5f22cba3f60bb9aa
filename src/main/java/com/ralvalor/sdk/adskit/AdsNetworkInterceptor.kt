/*
 * Declares loading of MAX banner, interstitial and rewarded ads. Each load reports its end through
 * one onComplete callback that carries no result.
 */
package com.ralvalor.sdk.adskit

import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd

interface AdsNetworkInterceptor {

    interface Callback2 {
        fun onComplete()
    }

    fun loadBanner(adView: MaxAdView, callback: Callback2)

    fun loadInterstitial(interstitialAd: MaxInterstitialAd, callback: Callback2)

    fun loadRewardedVideo(rewardedAd: MaxRewardedAd, callback: Callback2)
}
