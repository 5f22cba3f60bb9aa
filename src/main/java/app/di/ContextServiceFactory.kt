package app.di

import notification.DefaultChannelProvider

internal object ContextServiceFactory : () -> Any {
    /**
     * Uses the graph's Context; throws NullPointerException if AppGraph.instance is null.
     */
    override fun invoke(): Any = DefaultChannelProvider(AppGraph.instance!!.context)
}
