/*
 * Routes callbacks from eight unrelated interfaces to one delegate object, casting the delegate to
 * a different type in each override. No cast is checked until its callback runs, so an instance
 * works only for the callbacks whose cast fits the delegate it was built with, and any other
 * callback throws ClassCastException. Most overrides just forward the call. apply walks a cursor
 * row by row, onAdRevenuePaid builds an app-open revenue event and sends it to two receivers, and
 * useCustomButtonUpdated posts its work to the main thread. No state is kept besides the delegate.
 */
package ads.callbacks

import a2.o_2
import ads.appopen.AppOpenAdManagerWrapper
import norrerio.events.NorreRioEventListener
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import b2.b_2
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.applovin.exoplayer2.c.i_2
import com.applovin.exoplayer2.i.d_2
import com.applovin.exoplayer2.l.p_2
import com.applovin.exoplayer2.m.m_2
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionData
import com.ralvalor.sdk.adskit.ilrd.ILRDEventImpressionDataMediationMax
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import w1.c_2

class AdCallbackAdapter(private val delegate: Any) :
    DTBMRAIDCloseButtonListener,
    p_2.a_2,
    i_2.a_2,
    m_2.b_2.a_2,
    b_2.a_2,
    o_2.a_2,
    MaxAdRevenueListener,
    WebViewCompat.WebMessageListener {

    // m_2.b_2.a_2: forwards the default display change
    override fun onDefaultDisplayChanged(display: Display?) {
        m_2.a(delegate as m_2, display)
    }

    // i_2.a_2: hands the output buffer back to the decoder
    override fun releaseOutputBuffer(buffer: i_2) {
        (delegate as d_2).releaseOutputBuffer(buffer as com.applovin.exoplayer2.i.k_2)
    }

    // p_2.a_2: delivers the event to a listener
    override fun invoke(listener: Any?) {
        com.applovin.exoplayer2.a.a_2.h(
            delegate as com.applovin.exoplayer2.a.b_2.a_2,
            listener as com.applovin.exoplayer2.a.b_2,
        )
    }

    // o_2.a_2: reports every row of the cursor as dropped for being too old
    override fun apply(input: Any?): Any? {
        // Both casts happen before the loop, so a wrong delegate or input fails even when the
        // cursor has no rows.
        val activityContextRef = delegate as o_2
        val cursor = input as Cursor
        // Iteration starts from the cursor's current position. With a fresh cursor that covers
        // every row, and an empty cursor makes no calls.
        while (cursor.moveToNext()) {
            // Column 0 is read as an int and column 1 as a string, so the query behind the cursor
            // must put them in that order.
            val columnType = cursor.getInt(0)
            val data = cursor.getString(1)
            val event = c_2.a_2.MESSAGE_TOO_OLD
            activityContextRef.f(columnType, event, data)
        }
        // The result is always null, so callers get nothing back from this callback.
        return null
    }

    // MaxAdRevenueListener: onAdRevenuePaid
    override fun onAdRevenuePaid(maxAd: MaxAd) {
        val appOpenAdManagerWrapper = delegate as AppOpenAdManagerWrapper

        // One event object is built and shared by both receivers below. The ad type is fixed to
        // APP_OPEN whatever maxAd.format.label says.
        val ilrdEventImpressionData =
            ILRDEventImpressionDataMediationMax(
                ILRDEventImpressionData.AdType.APP_OPEN,
                maxAd.revenuePrecision,
                maxAd.revenue,
                maxAd.adUnitId,
                maxAd.format.label,
                maxAd.networkName,
            )
        // The revenue event reaches ilrdManager before the norreRioFollowers hear about it.
        appOpenAdManagerWrapper.ilrdManager.dispatch(ilrdEventImpressionData)

        appOpenAdManagerWrapper.norreRioFollowers
            .onAdRevenuePaid(
                NorreRioEventListener.AdFormat2.APP_OPEN,
                maxAd.adUnitId,
                maxAd,
                ilrdEventImpressionData,
            )
    }

    // WebViewCompat.WebMessageListener: forwards the message to the bridge
    override fun onPostMessage(
        view: WebView,
        message: WebMessageCompat,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: JavaScriptReplyProxy,
    ) {
        (delegate as WebViewBridgeInterface)
            .onHandleCallback(
                view,
                message,
                sourceOrigin,
                isMainFrame,
                replyProxy,
            )
    }

    // DTBMRAIDCloseButtonListener: handles the update on the main thread
    override fun useCustomButtonUpdated() {
        val activity = delegate as ApsInterstitialActivity
        // A new Handler on the main looper queues the runnable, so the work runs later on the main
        // thread even when this callback arrives on another thread.
        Handler(Looper.getMainLooper()).post(androidx.core.widget.a_2(activity, 2))
    }

    // b_2.a_2: runs the critical section
    override fun execute(): Any? = (delegate as a2.c_2).g()
}
