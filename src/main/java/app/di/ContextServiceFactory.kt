/*
 * Creates a DefaultChannelProvider from the context held by the already-set AppGraph instance.
 */
package app.di

import notification.DefaultChannelProvider

internal object ContextServiceFactory : () -> DefaultChannelProvider {
    override fun invoke(): DefaultChannelProvider = DefaultChannelProvider(AppGraph.instance!!.context)
}
