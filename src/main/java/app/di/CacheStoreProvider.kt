package app.di

import app.initialization.InitializerGroup
import app.initialization.InitializerGroupImpl

/**
 * The launch loading group: initializers are added to it and run when it is initialized.
 */
internal object CacheStoreProvider : () -> InitializerGroup {
    override fun invoke(): InitializerGroup = InitializerGroupImpl()
}
