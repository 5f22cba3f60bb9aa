package app.di

import app.di3.ServiceContainer
import app.ringtone2.RingtoneRepositoryImpl

/**
 * New repository per call; the executor and ringtone repository are shared lazily created
 * instances.
 */
object RingtoneItemsRepositoryProvider : () -> RingtoneRepositoryImpl {
    override fun invoke(): RingtoneRepositoryImpl = RingtoneRepositoryImpl(
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.current.ringtoneRepository.value,
    )
}
