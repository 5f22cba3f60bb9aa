/*
 * Reruns the presenter's showAds whenever the billing session reports a change.
 */
package mainactivity

import app.billing2.BillingSession

internal class MainActivityBillingSessionListener(private val controller: MainActivityPresenter) : BillingSession.SessionListener {
    override fun onSessionChanged() {
        controller.showAds()
    }

}
