/*
 * Reacts only to paywall and screen events whose screenName is exactly "splash_store"; all other
 * events are ignored. For a matching event it calls onSplashStoreClosed on the controller,
 * whatever the close reason or screen event value. The controller is fetched from AppGraph.current
 * at call time. The !! throws if there is no current graph.
 */
package app.wiring

import app.billing2.AnalyticsTracker
import app.di.AppGraph
import splashstore.SplashStoreController

internal class SplashStoreScreenListener : ScreenEventAdapter() {
    override fun trackPaywallEvent(
        screenName: String,
        sourceScreenName: String,
        closeReason: AnalyticsTracker.PaywallEvent,
        productId: String?
    ) {
        if (screenName != "splash_store") {
            return
        }
        val screenViewModel: SplashStoreController =
            AppGraph.current!!.splashStoreController.value
        screenViewModel.onSplashStoreClosed()
    }

    override fun trackScreenEvent(
        screenName: String,
        sourceScreenName: String,
        screenEvent: AnalyticsTracker.ScreenEvent?
    ) {
        if (screenName != "splash_store") {
            return
        }
        val screenViewModel: SplashStoreController =
            AppGraph.current!!.splashStoreController.value
        screenViewModel.onSplashStoreClosed()
    }
}
