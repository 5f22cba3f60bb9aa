package app.di

import app.remoteconfig.RemoteConfig

/**
 * The graph's one remote config; readers of this property and of remoteConfig share it.
 */
internal object ColorPickerProvider : () -> RemoteConfig {
    override fun invoke(): RemoteConfig = AppGraph.current.remoteConfig.value
}
