/*
 * Seven callback interfaces share one object holding a tag a and two captured values b and c. Only
 * the single-argument invoke reads a: tag 0 passes a String, tag 1 an ac_2, and every other tag an
 * e_2 to the static helpers. The other overrides cast b and c by themselves: they query pending
 * events, forward debugger screen events and SDK initialization, report banner revenue, and hand
 * billing query results to the main handler.
 */
package com.applovin.exoplayer2.a

import norrerio.events.NorreRioEventListener
import android.app.Activity
import ads.banner.BannerManager
import billing.QueryResultListener
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.impl.mediation.debugger.ui.d.d_2
import com.applovin.impl.mediation.q_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.ralvalor.sdk.adskit.AdsKitMax
import com.ralvalor.sdk.adskit.consent.ConsentManager
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import com.ralvalor.sdk.billingkit.BillingCallbacks2
import com.ralvalor.sdk.billingkit.BillingManager
import guard.SynchronizationGuard
import scheduling.EventUploader
import transport.TransportContext

/**
 * Shared callback; for single-argument events, [a] selects the action.
 */
class k0_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : p_2.a_2,
    com.applovin.impl.sdk.utils.b_2.a_2,
    d_2.a_2,
    SynchronizationGuard.CriticalSection,
    AppLovinSdk.SdkInitializationListener,
    MaxAdRevenueListener,
    QueryResultListener {

    /**
     * Any tag other than 0 or 1 takes the third branch.
     */
    override fun invoke(p1: Any?) {
        when (a) {
            0 -> a_2.c(b as b_2.a_2?, c as String?, p1 as b_2?)
            1 -> a_2.W(b as b_2.a_2?, c as ac_2?, p1 as b_2?)
            else -> a_2.t(b as b_2.a_2?, c as e_2?, p1 as b_2?)
        }
    }

    /**
     * Unlike the similar critical section that returns null, this one returns the store's answer
     * for the given transport context.
     */
    override fun execute(): Any? {
        val uploader = b as EventUploader
        val transportContext = c as TransportContext
        return uploader.eventStore.hasPendingEventsFor(transportContext)
    }

    override fun onActivityCreated(activity: Activity?) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.b(
            b as com.applovin.impl.mediation.debugger.b.a.a_2?,
            c as com.applovin.impl.sdk.n_2?,
            activity as MaxDebuggerAdUnitWaterfallsListActivity?
        )
    }

    /**
     * Here c is the banner ad unit id held by the caller. It is passed to performance tracking,
     * while the impression data uses the id reported by the paid ad.
     */
    override fun onAdRevenuePaid(ad: MaxAd) {
        val tracker = b as BannerManager
        val adUnitId = c as String
        val ilrdData = ILRDEventImpressionDataMediationMax(
            ILRDEventImpressionData.AdType.BANNER,
            ad.revenuePrecision,
            ad.revenue,
            ad.adUnitId,
            ad.format.label,
            ad.networkName
        )
        tracker.ilrdTracker.track(ilrdData)
        tracker.adPerformanceTracker.onAdRevenuePaid(
            NorreRioEventListener.AdFormat2.BANNER,
            adUnitId,
            ad,
            ilrdData
        )
    }

    override fun onClick(
        adapter: com.applovin.impl.mediation.debugger.ui.d.a_2?,
        item: com.applovin.impl.mediation.debugger.ui.d.c_2?
    ) {
        com.applovin.impl.mediation.debugger.ui.f.a_2.a(
            b as com.applovin.impl.mediation.debugger.ui.f.a_2?,
            c as com.applovin.impl.sdk.n_2?,
            adapter,
            item
        )
    }

    override fun onSdkInitialized(sdkConfiguration: AppLovinSdkConfiguration?) {
        AdsKitMax.handleSdkInitialized(b as ConsentManager?, c as AdsKitMax?, sdkConfiguration)
    }

    /**
     * The callback does not act on the result in place. It posts a new q_2, holding the result,
     * the list, a possibly null listener and the constant 4, to the billing kit's main handler, so
     * it runs later on that handler's thread.
     */
    override fun onQueryResult(p0: com.android.billingclient.api.a_2?, p1: List<*>?) {
        val billing = b as BillingManager
        val stateListener = c as BillingCallbacks2.StateListener?

        billing.billingKit.mainHandler.post(q_2(p0, p1, stateListener, 4))
    }
}
