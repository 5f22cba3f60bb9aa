package registry

import android.app.Application
import app.di.AppGraph

/**
 * Sets up each registrant on the application, in the order they are registered.
 */
object Registry {

    fun register(application: Application, registrant: Registrant, dependencies: AppGraph) {
        registrant.register(application, dependencies)
    }
}
