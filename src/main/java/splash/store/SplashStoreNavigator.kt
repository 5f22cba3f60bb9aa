package splash.store

import android.app.Activity

/**
 * Navigates within the splash store flow.
 */
interface SplashStoreNavigator {
    fun launchStore(activity: Activity)

    /**
     * APP_LAUNCH is the only trigger defined.
     */
    enum class LaunchTrigger{
        APP_LAUNCH;
    }
}
