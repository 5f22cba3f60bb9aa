/*
 * One object answers five callback interfaces, and the two captured values a and b are cast
 * differently in each override. Which meaning is valid depends on the interface the caller uses,
 * so an instance only works through the callback it was built for. The event-store override
 * records success for a list, and the revenue override builds rewarded impression data and reports
 * it twice. The consent override turns the current consent state into an event and a callback. The
 * two invoke overloads forward to static helpers.
 */
package com.applovin.exoplayer2.a

import norrerio.events.NorreRioEventListener
import callback.Callback
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.m_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinUserService
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import consent.AppLovinConsentManager
import guard.SynchronizationGuard
import ads.rewarded.RewardedVideoManager2
import scheduling.EventUploader

/**
 * Shared callback whose meaning depends on which listener interface it is invoked through.
 */
class g0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?
) : p_2.b_2, p_2.a_2, SynchronizationGuard.CriticalSection, AppLovinUserService.OnConsentDialogDismissListener, MaxAdRevenueListener {

    /**
     * Nothing useful is returned; the call matters only for recording the list as successful in
     * the event store.
     */
    override fun execute(): Any? {
        val uploader = a as EventUploader
        val list = b as Iterable<*>
        uploader.eventStore.recordSuccess(list)
        return null
    }

    override fun invoke(p1: Any?) {
        a_2.d0(a as b_2.a_2?, b as com.applovin.exoplayer2.g.a_2?, p1 as b_2?)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val manager = a as RewardedVideoManager2
        val rewardedAd = b as MaxRewardedAd
        // The revenue, precision, unit id, format label and network all come from the paid ad.
        val ilrd = ILRDEventImpressionDataMediationMax(
            ILRDEventImpressionData.AdType.REWARDED,
            ad.revenuePrecision,
            ad.revenue,
            ad.adUnitId,
            ad.format.label,
            ad.networkName,
        )
        // The same impression object goes first to the impression tracker and then to performance
        // tracking. Performance tracking is also given the rewarded ad's own unit id.
        manager.ilrdManager.track(ilrd)
        manager.performanceTracking.onAdRevenuePaid(
            NorreRioEventListener.AdFormat2.REWARDED,
            rewardedAd.adUnitId,
            ad,
            ilrd,
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDismiss() {
        val manager = a as AppLovinConsentManager
        val callback = b as Callback<Boolean, Unit>
        // Consent is read when the dialog is dismissed, not when the listener was created.
        val hasConsent = AppLovinPrivacySettings.hasUserConsent(manager.context)
        // Event 2 is sent when consent is granted and event 3 otherwise. The callback then
        // receives the same boolean, after the event has been sent.
        if (hasConsent) {
            manager.notifyConsentEvent(2)
        } else {
            manager.notifyConsentEvent(3)
        }
        callback.invoke(hasConsent)
    }

    override fun invoke(p1: Any?, p2: m_2?) {
        a_2.N(a as a_2?, b as an?, p1 as b_2?, p2)
    }
}
