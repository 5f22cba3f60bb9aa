/*
 * Retries the notification permission request when onboarding completes, ignoring other onboarding
 * changes, since only completion gates it.
 */
package app.init

import app.onboarding.feature.OnBoardingFeature

class OnBoardingCompletionListener(
    private val initializer: NotificationPermissionInitializer
) : OnBoardingFeature.Listener {

    override fun onChanged() {
        // Ignored
    }

    override fun onCompleted() {
        initializer.requestNotificationPermission()
    }
}
