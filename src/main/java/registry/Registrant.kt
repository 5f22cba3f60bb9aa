package registry

import android.app.Application
import app.di.AppGraph

/**
 * One part of the app that is set up on the application at start, from the app graph.
 */
interface Registrant {

    fun register(application: Application, dependencies: AppGraph)

    /**
     * The app-wide containers that the kits read through their instance fields.
     */
    object Default : Registrant {
        override fun register(application: Application, dependencies: AppGraph) {
        }
    }
}
