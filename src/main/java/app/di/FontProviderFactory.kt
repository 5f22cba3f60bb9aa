package app.di

import android.content.Context
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import splashstore.SplashStoreController

/**
 * The splash store's state, following the dynamic screens' synchronization session.
 */
object FontProviderFactory : () -> SplashStoreController {
    override fun invoke(): SplashStoreController =
        SplashStoreController(SolleVik.getSynchronizationManager(),
            AppGraph.current.context.getSharedPreferences("splash_store", Context.MODE_PRIVATE))
}
