package com.ralvalor.sdk.adskit

import app.context.BaseConfig
import com.ralvalor.sdk.adskit.internal.config.NativeAdsConfig
import placements.BannerConfig
import placements.InterstitialConfig
import placements.PlacementMapper

/**
 * What AdsKit.init needs: the app's config and one placement config per ad format (rewarded videos in
 * placementMapper). A format without config is not served.
 */
class AdsConfig(
    @JvmField val bannerConfig: BannerConfig?,
    @JvmField val baseConfig: BaseConfig,
    @JvmField val interstitialConfig: InterstitialConfig?,
    @JvmField val nativeAdsConfig: NativeAdsConfig?,
    @JvmField val placementMapper: PlacementMapper?,
)
