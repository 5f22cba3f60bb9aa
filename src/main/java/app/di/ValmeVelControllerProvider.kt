package app.di

import valmevel.ValmeVelController

/**
 * New controller per call from the shared battery connection controller and ValmeVel current store.
 */
object ValmeVelControllerProvider : () -> ValmeVelController {
    override fun invoke(): ValmeVelController = ValmeVelController(
        AppGraph.current.batteryConnectionController.value,
        AppGraph.current.valmeVelCurrentStore.value,
    )
}
