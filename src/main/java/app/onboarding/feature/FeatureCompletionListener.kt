/*
 * On onboarding completion, sends an activity report under FEATURE, then calls onCompleted and
 * then onChanged on each feature listener.
 */
package app.onboarding.feature

import featuremanager.FeatureManager

class FeatureCompletionListener(
    private val feature: DefaultOnBoardingFeature
) : FeatureManager.FeatureCompletionCallback {

    override fun onCompleted() {
        feature.mwmEventLogger.sendActivityReport(DefaultOnBoardingFeature.FEATURE, "")
        for (listener in feature.listeners) {
            listener.onCompleted()
            listener.onChanged()
        }
    }
}
