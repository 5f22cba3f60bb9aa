/*
 * Carries a selector, a target and one argument as a single Runnable. When it runs, it casts both
 * objects and performs one of twenty-two actions. Most branches forward the pair to a static
 * helper, a listener or a framework call. Two branches do their work inline. One installs a new
 * set of parallax bitmaps on a view, centres the back layer and then queues follow-up work on the
 * view's handler. The other runs a download-manager task between increments and decrements of that
 * manager's shared pending-task counter.
 */
package com.amazon.device.ads

import android.app.job.JobParameters
import android.content.Context
import android.view.Surface
import android.webkit.WebView
import app.download.FileDownloadManager
import app.unity.wallpaper.WallpaperUnityType
import app.wallpaper.list.WallpaperListItemView
import com.applovin.impl.mediation.MaxErrorImpl
import com.applovin.impl.sdk.ae_2
import com.applovin.impl.sdk.utils.m_2
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdDisplayListener
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ralvalor.android.sdk.parallax_view.ParallaxView
import com.vungle.ads.internal.network.TpatSender
import com.vungle.ads.internal.persistence.FilePreferences
import com.vungle.ads.internal.ui.VungleWebClient
import network.NetworkMeter
import ui.visibility.VisibilityPresenter
import video.VideoEventListener
import java.io.Serializable
import java.util.HashMap

/**
 * Runnable that invokes one of several callbacks on [b] with the argument [c], selected by [a].
 */
class q_2(@JvmField val a: Int, @JvmField val b: Any, @JvmField val c: Any) :
    Runnable {
    /**
     * Both b and c are cast without prior checks, so a selector built with the wrong pair throws
     * ClassCastException when the task runs.
     */
    override fun run() {
        when (a) {
            // The cast to List<Nothing> checks only that c is a List, not the type of its
            // elements.
            0 -> DTBMetricsProcessor.b(b as DTBMetricsProcessor, c as List<Nothing>)
            1 -> com.applovin.exoplayer2.b.g_2.a_2.i(
                b as com.applovin.exoplayer2.b.g_2.a_2,
                c as com.applovin.exoplayer2.c.e_2
            )
            2 -> com.applovin.exoplayer2.d.g_2.a_2.e(
                b as com.applovin.exoplayer2.d.g_2.a_2,
                c as com.applovin.exoplayer2.d.g_2
            )
            3 -> com.applovin.exoplayer2.m.n_2.a_2.g(
                b as com.applovin.exoplayer2.m.n_2.a_2,
                c as com.applovin.exoplayer2.c.e_2
            )
            4 -> com.applovin.impl.mediation.d.a_2.a(
                b as com.applovin.impl.mediation.d.a_2,
                c as com.applovin.impl.mediation.b.f_2
            )
            5 -> com.applovin.impl.mediation.d.f_2.i(b as com.applovin.impl.mediation.d.f_2, c as MaxErrorImpl)
            6 -> com.applovin.impl.mediation.debugger.ui.b.a_2.b(
                b as com.applovin.impl.mediation.debugger.ui.b.a_2,
                c as Context
            )
            7 -> ae_2.a(b as ae_2, c as WebView)
            8 -> m_2.F(b as AppLovinAdDisplayListener, c as AppLovinAd)
            9 -> AppLovinAdapterAdViewListener.a(b as AppLovinAdapterAdViewListener, c as AppLovinAd)
            // The false argument tells the job scheduler not to reschedule the job after it
            // finishes.
            10 -> (b as JobInfoSchedulerService).jobFinished(c as JobParameters, false)
            11 -> (b as VisibilityPresenter.Callback).listener.onEvent(c as String)
            12 -> {
                // Only fields a and b of the dispatcher are read, and they are passed with c to z.
                // The dispatcher object itself is not handed on.
                val dispatcher = b as com.google.android.exoplayer2.drm.e_2.a_2
                (c as com.google.android.exoplayer2.drm.e_2).z(dispatcher.a, dispatcher.b)
            }
            // Only c is used in this branch. The target b is ignored.
            13 -> NetworkMeter.Receiver.update(c as NetworkMeter)
            14 -> (b as VideoEventListener.EventDispatcher).listener.onRenderedFirstFrame(c as Surface)
            15 -> LevelPlayNativeAd.c(b as LevelPlayNativeAd, c as AdInfo)
            16 -> {
                val view = b as ParallaxView
                // The generic cast checks only that c is a HashMap. A map with other key or value
                // types passes here and fails later when an entry is read.
                val bitmapParallaxLayers = c as HashMap<ParallaxView.Layer, ParallaxView.LayerBitmap>
                val layers = view.bitmapParallaxLayers
                // Clears and refills the view's existing map instead of replacing it, so layers
                // from an earlier load never mix with the new set.
                layers.clear()
                layers.putAll(bitmapParallaxLayers)
                // Center the back layer bitmap within the view.
                val backBitmap = layers.getValue(ParallaxView.Layer.LAYER_BACK).bitmap
                val offset = view.bitmapOffset
                // Integer division truncates. A 1200-pixel bitmap on a 1080-pixel view gives (1200
                // - 1080) / 2 = 60, while a 1000-pixel bitmap gives a negative offset of -40.
                offset[0] = (backBitmap.width - view.viewWidth) / 2
                offset[1] = (backBitmap.height - view.viewHeight) / 2
                // The flag is set only after the map and both offsets are in place, so code that
                // checks it sees complete data.
                view.layersLoaded = true
                // The follow-up Runnable, built from the view with selector 15, is queued on the
                // view's handler. It runs after this branch returns, with layersLoaded and the
                // offsets already set.
                view.handler.post(androidx.activity.f_2(view, 15))
            }
            17 -> {
                val manager = b as FileDownloadManager
                val runnable = c as Runnable
                val pendingTasks = manager.pendingTasks
                // The task is counted as pending before it runs. The finally block decrements the
                // counter even if the task throws, so each run leaves the count where it started.
                pendingTasks.incrementAndGet()
                try {
                    runnable.run()
                } finally {
                    // A negative count means more decrements than increments were applied. An
                    // exception thrown here replaces any exception the task itself raised.
                    if (pendingTasks.decrementAndGet() < 0) {
                        throw IllegalStateException("nb pending tasks should never be negative")
                    }
                }
            }
            18 -> (b as WallpaperListItemView).unityView.setWallpaperUnityType(c as WallpaperUnityType)
            19 -> TpatSender.b(b as TpatSender, c as String)
            20 -> FilePreferences.a(b as FilePreferences, c as Serializable)
            else -> VungleWebClient.b(b as VungleWebClient, c as WebView)
        }
    }
}
