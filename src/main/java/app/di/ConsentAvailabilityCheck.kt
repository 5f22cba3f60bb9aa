package app.di

import battery.ConsentChecker

internal class ConsentAvailabilityCheck : ConsentChecker {
    /**
     * Throws NullPointerException if AppGraph.current is null; true once the ValmeVel current
     * store has a current id.
     */
    override val isAvailable: Boolean
        get() = AppGraph.current!!.run { valmeVelCurrentStore.value.currentId != null }
}
