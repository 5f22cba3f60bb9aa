package app.di

import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import store.StoreManager
import store.StoreManagerImpl

/**
 * Opens the store screen through the dynamic screens' launcher, from every paywall entry point.
 */
object NetworkMonitorProvider : () -> StoreManager {
    override fun invoke(): StoreManager = StoreManagerImpl(SolleVik.getDefault())
}
