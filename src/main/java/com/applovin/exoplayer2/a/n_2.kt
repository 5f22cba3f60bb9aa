/*
 * Three callback interfaces share one object holding a tag a and two captured values b and c. Only
 * invoke reads the tag: 0 forwards an an.a_2 and any other value forwards an Exception to the
 * static helpers. The activity callback passes a debugger detail activity to a helper, and the
 * revenue callback builds interstitial impression data and reports it to two trackers.
 */
package com.applovin.exoplayer2.a

import norrerio.events.NorreRioEventListener
import android.app.Activity
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.mediation.debugger.ui.a.d_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.applovin.mediation.ads.MaxInterstitialAd
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import interstitial.InterstitialManager

/**
 * Shared callback; for single-argument events, [a] selects the action.
 */
class n_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : p_2.a_2, com.applovin.impl.sdk.utils.b_2.a_2, MaxAdRevenueListener {

    override fun onActivityCreated(activity: Activity?) {
        d_2.c(
            b as com.applovin.impl.mediation.debugger.b.a.a_2?,
            c as com.applovin.impl.sdk.n_2?,
            activity as MaxDebuggerAdUnitDetailActivity?
        )
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val monitor = b as InterstitialManager
        val interstitialAd = c as MaxInterstitialAd
        // The impression fields come from the paid ad, while performance tracking gets the
        // interstitial's own unit id.
        val ilrdData = ILRDEventImpressionDataMediationMax(
            ILRDEventImpressionData.AdType.INTERSTITIAL,
            ad.revenuePrecision,
            ad.revenue,
            ad.adUnitId,
            ad.format.label,
            ad.networkName
        )
        monitor.ilrdManager.track(ilrdData)
        monitor.performanceTracker.onAdRevenuePaid(
            NorreRioEventListener.AdFormat2.INTERSTITIAL,
            interstitialAd.adUnitId,
            ad,
            ilrdData
        )
    }

    /**
     * Any tag other than 0 is treated as the exception case.
     */
    override fun invoke(p1: Any?) {
        when (a) {
            0 -> a_2.v(b as b_2.a_2?, c as an.a_2?, p1 as b_2?)
            else -> a_2.y(b as b_2.a_2?, c as Exception?, p1 as b_2?)
        }
    }
}
