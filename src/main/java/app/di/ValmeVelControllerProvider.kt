package app.di

import valmevel.ValmeVelController

/**
 * New controller per call from the shared ads config and notifier.
 */
object ValmeVelControllerProvider : () -> ValmeVelController {
    override fun invoke(): ValmeVelController = ValmeVelController(
        AppGraph.current.adsConfig.value,
        AppGraph.current.notifier.value,
    )
}
