/*
 * Runs one of seventeen numbered actions, or a default action, chosen by the integer tag a, after
 * casting the two captured values b and c to the types that action needs. Most branches pass both
 * values straight to a static helper, while the player, DRM, video, download and wallpaper
 * branches do their work inline. A value of the wrong type makes the cast throw ClassCastException
 * when run() executes, not when the object is built.
 */
package com.amazon.device.ads

import android.app.Activity
import android.content.Context
import android.webkit.WebView
import androidx.core.util.Consumer
import com.applovin.impl.adview.b_2
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.impl.sdk.ad_2
import com.applovin.impl.sdk.m_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.vungle.ads.internal.platform.AndroidPlatform
import decoder.DecoderCounters
import app.download.FileDownloadManager
import player.PlayerImpl
import player.PlayerInternal
import player.PlaylistTimeline
import player.Timeline
import java.lang.ref.WeakReference
import java.util.Arrays
import util.Assertions
import video.VideoListener
import wallpaper.CatalogWallpaperTask

/**
 * Runs one of several deferred actions, selected by [a], on the captured values [b] and [c].
 */
class w_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : Runnable {
    override fun run() {
        // Any tag outside 0 to 16, including negative ones, falls through to the AndroidPlatform
        // branch at the end.
        when (a) {
            0 -> DtbOmSdkSessionManager.h(b as DtbOmSdkSessionManager?, c as WebView?)
            1 -> com.applovin.exoplayer2.m.n_2.a_2.d(b as com.applovin.exoplayer2.m.n_2.a_2?, c as Exception?)
            2 -> b_2.u(b as b_2?, c as WebView?)
            3 -> com.applovin.impl.adview.q_2.f(b as com.applovin.impl.adview.q_2?, c as Context?)
            4 -> com.applovin.impl.privacy.a.c_2.h(b as com.applovin.impl.privacy.a.c_2?, c as Activity?)
            5 -> AppLovinAdServiceImpl.a(b as AppLovinAdServiceImpl?, c as com.applovin.impl.adview.activity.b.a_2?)
            6 -> com.applovin.impl.sdk.a.b_2.f(b as com.applovin.impl.sdk.a.b_2?, c as String?)
            7 -> ad_2.b(b as ad_2?, c as WeakReference<*>?)
            8 -> com.applovin.impl.sdk.e.q_2.a(b as com.applovin.impl.sdk.e.q_2?, c as Runnable?)
            9 -> m_2.a(b as m_2?, c as String?)
            10 -> {
                // Applies a playback info update once no acknowledged operations are pending.
                val player = b as PlayerImpl
                val update = c as PlayerInternal.PlaybackInfoUpdate
                // Each update carries a count of acknowledged operations. For example, if 3 are
                // pending and the update acks 2, one remains, so the update is not applied yet and
                // only its flags are kept.
                player.pendingAcks -= update.acks
                val pending = player.pendingAcks
                // The discontinuity flag only ever goes from false to true here. If several
                // updates arrive before the count reaches zero, any one of them reporting a
                // discontinuity is enough, and the most recent reason wins.
                if (update.discontinuity) {
                    player.pendingDiscontinuity = true
                    player.pendingDiscontinuityReason = update.discontinuityReason
                }
                // A later change reason overwrites an earlier one that has not been applied yet.
                if (update.hasChangeReason) {
                    player.pendingChangeReason = update.changeReason
                }
                if (pending == 0) {
                    val timeline: Timeline = update.playbackInfo.timeline
                    // Masking is reset only when the timeline goes from non-empty to empty.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingIndex = -1
                        player.maskingPositionMs = 0L
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a PlaylistTimeline here. Each child
                        // timeline is given to the source holder at the same index, and checkState
                        // rejects a count mismatch.
                        val timelines = Arrays.asList(*(timeline as PlaylistTimeline).timelines)
                        val holders = player.sourceHolders
                        Assertions.checkState(timelines.size == holders.size)
                        for (i in timelines.indices) {
                            (holders[i] as PlayerImpl.SourceHolder).timeline = timelines[i] as Timeline
                        }
                    }
                    // The flag is read and then cleared, so the next batch of updates starts
                    // clean. The pending reasons are not cleared and stay until they are
                    // overwritten.
                    val discontinuity = player.pendingDiscontinuity
                    player.pendingDiscontinuity = false
                    player.updatePlaybackInfo(
                        update.playbackInfo,
                        discontinuity,
                        player.pendingDiscontinuityReason,
                        1,
                        player.pendingChangeReason,
                        false
                    )
                }
            }
            11 -> {
                val event = b as com.google.android.exoplayer2.drm.e_2.a_2
                (c as com.google.android.exoplayer2.drm.e_2).E(event.a, event.b)
            }
            12 -> {
                val dispatcher = b as VideoListener.EventDispatcher
                // The counters may be null and are passed to the listener as they are.
                val counters = c as DecoderCounters?
                dispatcher.listener.onEnabled(counters)
            }
            13 -> LevelPlayNativeAd.b(b as LevelPlayNativeAd?, c as IronSourceError?)
            14 -> com.ironsource.mediationsdk.testSuite.webView.c_2.b(
                b as com.ironsource.mediationsdk.testSuite.webView.c_2?,
                c as String?
            )
            15 -> {
                val cmd = b as Runnable
                val manager = c as FileDownloadManager
                // An exception from the command still propagates after the decrement. If the
                // decrement also throws, that IllegalStateException replaces the command's
                // exception.
                try {
                    cmd.run()
                } finally {
                    // The counter is decremented once the command returns or throws. A negative
                    // count means more completions than submissions.
                    if (manager.pendingTasks.decrementAndGet() < 0) throw IllegalStateException("nb pending tasks should never be negative")
                }
            }
            16 -> {
                val catalog = b as CatalogWallpaperTask
                val catalogWallpaperFileId = c as String
                // The wallpaper is loaded synchronously on the thread running this Runnable. It is
                // assigned before updateState, so the field is already set when the state changes.
                catalog.wallpaper = catalog.loadWallpaper(catalogWallpaperFileId)
                catalog.updateState(3)
            }
            else -> AndroidPlatform.a(b as AndroidPlatform?, c as Consumer<*>?)
        }
    }
}
