/*
 * Builds a new ringtone repository per call from the shared asset source, executor and remote
 * config, plus a fresh RingtonesFatJsonParser over the shared localized strings.
 */
package app.di

import app.di3.ServiceContainer
import app.ringtones2.RingtoneRepositoryImpl
import app.ringtones2.RingtonesFatJsonParser

object RingtoneRepositoryProvider : () -> RingtoneRepositoryImpl {
    override fun invoke(): RingtoneRepositoryImpl = RingtoneRepositoryImpl(
        AppGraph.current.assetSource.value,
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.current.remoteConfig.value,
        RingtonesFatJsonParser(AppGraph.current.localizedStrings.value),
    )
}
