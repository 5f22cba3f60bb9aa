package app.di

import app.wiring.AppComponents
import fullversion.FullVersionManagerImpl

/**
 * The full version: unlocked by a verified purchase of the billing kit or by the gift.
 */
object FullVersionManagerProvider : () -> FullVersionManagerImpl {
    override fun invoke(): FullVersionManagerImpl = FullVersionManagerImpl(
        AppComponents.instance!!.billingModule.getBillingController(),
        AppGraph.current.giftStore.value,
    )
}
