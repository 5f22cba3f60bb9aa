package app.initialization

import status.StatusProvider

internal class InitializerStatusListener(
    private val group: InitializerGroupImpl
) : StatusProvider.StatusListener {
    override fun onStatusChanged() {
        // The group takes status 3 once every initializer has reached it.
        val allInitialized = group.initializers.all {
            it.status == 3
        }
        // Only ever raises the group to 3; an initializer moving away from 3 does not lower it.
        if (allInitialized) {
            group.updateStatus(3)
        }
    }
}
