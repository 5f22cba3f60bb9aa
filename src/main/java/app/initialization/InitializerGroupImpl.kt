/*
 * Gathers idle initializers before the group starts, then on activation attaches one shared status
 * listener to each and starts it. That listener moves the group to status 3 once all of them
 * report it.
 */
package app.initialization

import status.BaseViewModel
import status.StatusProvider

internal class InitializerGroupImpl : BaseViewModel(), InitializerGroup {
    val initializers = arrayListOf<StatusProvider>()
    val statusListener = InitializerStatusListener(this)

    override fun addInitializer(initializer: BaseViewModel) {
        // Status 1 is IDLE.
        check(status == 1) {
            "Add initializer only when status IDLE. Before the start of the initialization"
        }
        check(initializer.status == 1) {
            "Add only IDLE initializer."
        }
        // Duplicates are ignored, so each initializer is started once.
        if (initializer !in initializers) {
            initializers.add(initializer)
        }
    }

    override fun onActivated() {
        // The listener is attached before initialize, so a status change raised inside initialize
        // still reaches it.
        initializers.forEach { provider ->
            provider.addListener(statusListener)
            provider.initialize()
        }
    }
}
