/*
 * Reruns showAds on any onboarding change or completion, so the gating is checked again as
 * onboarding moves on.
 */
package mainactivity

import app.onboarding.feature.OnBoardingFeature

internal class MainActivityOnBoardingListener(private val controller: MainActivityPresenter) : OnBoardingFeature.Listener {

    override fun onChanged() {
        controller.showAds()
    }

    override fun onCompleted() {
        controller.showAds()
    }
}
