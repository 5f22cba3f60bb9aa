package app.di

import app.remoteconfig.RemoteConfig
import app.remoteconfig.RemoteConfigImpl
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import updates.UpdateManager

/**
 * The remote config. Values fetched on an earlier run are activated at start, before the new
 * fetch.
 */
internal object ColorPickerProvider : () -> RemoteConfig {
    override fun invoke(): RemoteConfig = RemoteConfigImpl(
        AppGraph.current.illegalStateHandler.value,
        FirebaseRemoteConfig.getInstance(),
        AppGraph.current.mainThreadDispatcher.value,
        object : UpdateManager {
            override fun isActive(): Boolean = true
        },
    )
}
