/*
 * Wraps a target object and an integer selector as one Runnable that performs one of twenty-two
 * actions when executed. These include ad controllers, mediation helpers, a media codec, a dialog
 * and a parallax view. The caller fixes both values at construction. The run method does the
 * matching cast and call on whatever thread executes the task. No other state is kept.
 */
package com.amazon.device.ads

import android.app.Dialog
import android.media.MediaCodec
import android.webkit.WebView
import com.applovin.impl.sdk.b.b_2
import com.applovin.mediation.adapters.AmazonAdMarketplaceMediationAdapter
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ralvalor.android.sdk.parallax_view.ParallaxView
import com.vungle.ads.BaseFullscreenAd
import com.vungle.ads.`BaseFullscreenAd$play$1`
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.omsdk.OMInjector

/**
 * Runnable that invokes one of several actions on [b], selected by [a].
 */
class n_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    /**
     * The target is cast only here. A mismatched selector and target surfaces as
     * ClassCastException at execution time on the running thread.
     */
    override fun run() {
        // Selectors 0 to 20 map to distinct actions. Every other value reaches OMInjector.a, so a
        // = 21 and a = -5 behave identically.
        when (a) {
            0 -> DTBAdMRAIDInterstitialController.h(b as DTBAdMRAIDInterstitialController)
            1 -> DTBMetricsConfiguration.a(b as DTBMetricsConfiguration)
            2 -> DtbOmSdkSessionManager.d(b as DtbOmSdkSessionManager)
            3 -> (b as com.applovin.exoplayer2.ui.f_2).nt()
            4 -> com.applovin.impl.a.a.a_2.g(b as com.applovin.impl.a.a.a_2)
            5 -> com.applovin.impl.adview.activity.b.e_2.p(b as com.applovin.impl.adview.activity.b.e_2)
            6 -> com.applovin.impl.mediation.d.f_2.h(b as com.applovin.impl.mediation.d.f_2)
            7 -> com.applovin.impl.sdk.a.f_2.b(b as com.applovin.impl.sdk.a.f_2)
            8 -> com.applovin.impl.sdk.a.g_2.p(b as com.applovin.impl.sdk.a.g_2)
            9 -> b_2.d(b as b_2)
            10 -> com.applovin.impl.sdk.e.f_2.a(b as com.applovin.impl.sdk.e.f_2)
            11 -> com.applovin.impl.sdk.n_2.g(b as com.applovin.impl.sdk.n_2)
            12 -> AmazonAdMarketplaceMediationAdapter.a(b as WebView)
            // MediaCodec.start requires the codec to have been configured already. This task does
            // not configure it, so that must happen before the task runs.
            13 -> (b as MediaCodec).start()
            // The boolean argument is always false here, because this Runnable has no field that
            // could carry another value.
            14 -> (b as com.google.android.exoplayer2.ui.b_2).f(false)
            15 -> LevelPlayNativeAd.d(b as LevelPlayNativeAd)
            16 -> TestSuiteActivity.d(b as TestSuiteActivity)
            17 -> ParallaxView.refresh(b as ParallaxView)
            // Dialog.hide only hides the window. The dialog is not dismissed and can be shown
            // again later.
            18 -> (b as Dialog).hide()
            19 -> `BaseFullscreenAd$play$1`.b(b as BaseFullscreenAd)
            20 -> `NativeAd$adPlayCallback$1`.c(b as NativeAd)
            else -> OMInjector.a(b as OMInjector)
        }
    }
}
