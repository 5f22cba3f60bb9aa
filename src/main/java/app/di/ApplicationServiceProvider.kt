package app.di

import android.app.Application
import app.wiring.AppComponents
import dorsatia.AdsManagerImpl

/**
 * The ads manager, logging through the app's event logger.
 */
object ApplicationServiceProvider : () -> AdsManagerImpl {
    override fun invoke(): AdsManagerImpl = AdsManagerImpl(
        AppGraph.current.context.applicationContext as Application,
        AppComponents.instance!!.eventLogger,
        AppComponents.instance!!.baseConfig,
    )
}
