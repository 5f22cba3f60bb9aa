/*
 * Forwards every billing session change to each onboarding feature listener as onChanged only,
 * never onCompleted.
 */
package app.onboarding.feature

import app.billing2.BillingSession

class StateChangeListener(
    private val feature: DefaultOnBoardingFeature
) : BillingSession.SessionListener {

    override fun onSessionChanged() {
        for (listener in feature.listeners) {
            listener.onChanged()
        }
    }
}
