package registry

import android.app.Application
import app.di.AppGraph
import app.di.ConsentAvailabilityCheck
import app.di3.ServiceContainer
import app.wiring.AppComponents
import battery.BatteryAppContainer

/**
 * One part of the app that is set up on the application at start, from the app graph.
 */
interface Registrant {

    fun register(application: Application, dependencies: AppGraph)

    /**
     * The app-wide containers that the kits read through their instance fields: the file service
     * and the battery watcher.
     */
    object Default : Registrant {
        override fun register(application: Application, dependencies: AppGraph) {
            if (ServiceContainer.instance == null) {
                ServiceContainer.instance = AppComponents.instance!!.eventStats
            }
            if (BatteryAppContainer.instance == null) {
                BatteryAppContainer.instance = BatteryAppContainer(application, ConsentAvailabilityCheck())
            }
        }
    }
}
