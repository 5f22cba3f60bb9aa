package app.di

import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import splashstore.SplashStoreController

/**
 * The splash store's state, following the dynamic screens' synchronization session.
 */
object FontProviderFactory : () -> SplashStoreController {
    override fun invoke(): SplashStoreController =
        SplashStoreController(SolleVik.getSynchronizationManager())
}
