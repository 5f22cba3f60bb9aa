/*
 * Passes AppComponents' solleVik, cast to ScreenLauncher, into a new SplashStoreNavigatorImpl per
 * call. The cast throws if that object is not a ScreenLauncher.
 */
package app.di

import app.launch.ScreenLauncher
import app.wiring.AppComponents
import splash.store.SplashStoreNavigatorImpl

object SplashStoreNavigatorProvider : () -> SplashStoreNavigatorImpl {
    override fun invoke(): SplashStoreNavigatorImpl =
        SplashStoreNavigatorImpl(AppComponents.instance!!.solleVik as ScreenLauncher)
}
