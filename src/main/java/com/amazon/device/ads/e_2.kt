/*
 * Packs a target object and an integer selector into one Runnable, so that any of twenty actions
 * across several ad, mediation and view classes can be handed to an executor or handler as a
 * single task. The selector is fixed at construction. When run executes, it casts the target to
 * the type that the chosen action expects and performs that one action. Nothing is shared between
 * instances beyond the target each one holds.
 */
package com.amazon.device.ads

import com.applovin.impl.adview.b_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.j_2
import com.applovin.mediation.ads.MaxRewardedAd
import com.ralvalor.wallpaper.ads_modal_view.DrariLinView
import com.ralvalor.wallpaper.unity_view.UnityView
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.BannerAd
import com.vungle.ads.`BannerAd$adPlayCallback$1`
import com.vungle.ads.BaseAd
import com.vungle.ads.NativeAd
import com.vungle.ads.`NativeAd$adPlayCallback$1`
import com.vungle.ads.internal.presenter.MRAIDPresenter

/**
 * Runnable that invokes one of several callbacks on [b], selected by [a].
 */
class e_2(@JvmField val b: Any, @JvmField val a: Int) : Runnable {
    /**
     * Every cast is unchecked until run executes, so a selector paired with a target of the wrong
     * type fails with ClassCastException only when the task runs, not when it is built.
     */
    override fun run() {
        // Selectors 0 to 18 each pick one action. Any other value falls to the MRAIDPresenter
        // branch, so a = 19 and a = -1 both call MRAIDPresenter.f.
        when (a) {
            0 -> DTBAdMRAIDBannerController.p(b as DTBAdMRAIDBannerController)
            1 -> DTBAdMRAIDController.a(b as DTBAdMRAIDController)
            2 -> DTBAdRequest.c(b as DTBAdRequest)
            3 -> b_2.s(b as b_2)
            4 -> MaxFullscreenAdImpl.j(b as MaxFullscreenAdImpl)
            5 -> com.applovin.impl.sdk.a.b_2.e(b as com.applovin.impl.sdk.a.b_2)
            6 -> com.applovin.impl.sdk.e.p_2.a(b as com.applovin.impl.sdk.e.p_2)
            7 -> j_2.h(b as j_2)
            8 -> com.applovin.impl.sdk.n_2.e(b as com.applovin.impl.sdk.n_2)
            9 -> com.applovin.impl.sdk.utils.u_2.f(b as com.applovin.impl.sdk.utils.u_2.a_2)
            10 -> com.ironsource.mediationsdk.testSuite.a_2.b(b as com.ironsource.mediationsdk.testSuite.a_2)
            // Unlike most branches, which pass b to a static helper, this one calls loadAd
            // directly on the rewarded ad instance.
            11 -> (b as MaxRewardedAd).loadAd()
            12 -> (b as DrariLinView).startCountdown()
            13 -> UnityView.unregisterCallbacks(b as UnityView)
            14 -> LoadModuleDecoratorTimeout.a(b as LoadOperationState)
            15 -> (b as IUnityAdsInitializationListener).onInitializationComplete()
            16 -> `BannerAd$adPlayCallback$1`.a(b as BannerAd)
            17 -> BaseAd.b(b as BaseAd)
            18 -> `NativeAd$adPlayCallback$1`.d(b as NativeAd)
            else -> MRAIDPresenter.f(b as MRAIDPresenter)
        }
    }
}
