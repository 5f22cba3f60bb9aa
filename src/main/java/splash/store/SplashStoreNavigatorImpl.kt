/*
 * Launches the store screen through ScreenLauncher, tagged with the splash_store source and
 * app_launch, the only trigger.
 */
package splash.store

import android.app.Activity
import app.launch.ScreenLauncher

class SplashStoreNavigatorImpl(private val analytics: ScreenLauncher): SplashStoreNavigator {
    override fun launchStore(activity: Activity) {
        when(SplashStoreNavigator.LaunchTrigger.APP_LAUNCH){
            SplashStoreNavigator.LaunchTrigger.APP_LAUNCH -> analytics.launch(activity, "splash_store", "app_launch")
        }
    }
}
