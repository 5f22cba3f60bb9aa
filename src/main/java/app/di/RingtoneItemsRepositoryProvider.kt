package app.di

import app.di3.ServiceContainer
import app.ringtone2.RingtoneRepositoryImpl

/**
 * New repository per call; the executor and ad manager are shared lazily created instances.
 */
object RingtoneItemsRepositoryProvider : () -> RingtoneRepositoryImpl {
    override fun invoke(): RingtoneRepositoryImpl = RingtoneRepositoryImpl(
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.current.adManager.value,
    )
}
