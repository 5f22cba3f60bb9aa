/*
 * Bundles a target object, two arguments and an integer kind into a Runnable, so that a call to
 * one of several methods can be handed to an executor and made later. The fields are set once at
 * construction and read only in run, which casts them to the types the chosen branch needs.
 */
package com.amazon.aps.ads.util.adview

import android.webkit.ValueCallback
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.mediation.ads.a_2
import com.applovin.impl.sdk.a.b_2
import com.unity3d.services.core.webview.WebView
import com.vungle.ads.internal.load.DefaultAdLoader
import com.vungle.ads.internal.load.`DefaultAdLoader$fetchAdMetadata$1`
import com.vungle.ads.internal.model.Placement
import com.vungle.ads.internal.network.Response
import app.download.FileDownloadManager
import app.download.FileDownloadTask
import kotlin.jvm.internal.z_2
import app.parallax2.ParallaxRepositoryImpl

/**
 * Runnable that performs one of several deferred calls, selected by [kind].
 */
class g_2(
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int,
) : Runnable {

    /**
     * Fixes kind to 3 and takes the string last, storing it as firstArg and the z_2 value as
     * secondArg, so branch 3 passes them on in the order notifyDownloadFailed takes them.
     */
    constructor(target: FileDownloadManager, secondArg: z_2<*>, firstArg: String) : this(target, firstArg, secondArg, 3)

    override fun run() {
        // No branch checks types before casting, so a kind paired with wrong argument types throws
        // ClassCastException only when run executes; generic casts such as ValueCallback<String>
        // check just the raw type.
        when (kind) {
            0 -> {
                h_2.d(target as h_2, firstArg as String, secondArg as ValueCallback<String>)
            }
            1 -> {
                MaxAdViewImpl.k(
                    target as MaxAdViewImpl,
                    firstArg as a_2.a_3,
                    secondArg as com.applovin.impl.mediation.d_2.a_2,
                )
            }
            2 -> {
                b_2.a(target as b_2, firstArg as String, secondArg as Runnable)
            }
            3 -> {
                FileDownloadTask.notifyDownloadFailed(target as FileDownloadManager, secondArg as z_2<*>, firstArg as String)
            }
            4 -> {
                // Unzip the downloaded archive, mark it as completed and post the loaded result
                (target as ParallaxRepositoryImpl).unzip(firstArg as String, secondArg as String)
            }
            5 -> {
                WebView.a(target as WebView, firstArg as String, secondArg as ValueCallback<String>)
            }
            else -> {
                // Every kind outside 0 to 5, negative values included, ends up here.
                `DefaultAdLoader$fetchAdMetadata$1`.a(target as DefaultAdLoader, firstArg as Placement, secondArg as Response<*>)
            }
        }
    }
}
