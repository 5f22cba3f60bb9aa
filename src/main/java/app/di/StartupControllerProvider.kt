/*
 * Wires a new StartupController per call from shared AppGraph values, the ServiceContainer
 * executor and Services entries such as the page navigator, activity holder and wallpaper stack.
 * ServiceContainer.instance must already be set.
 */
package app.di

import app.di3.ServiceContainer
import app.startup.StartupController

object StartupControllerProvider : () -> StartupController {
    override fun invoke(): StartupController = StartupController(
        AppGraph.current.audioBackgroundController.value,
        AppGraph.current.mutePreferences.value,
        ServiceContainer.instance!!.executorLazy.value,
        AppGraph.Services.pageNavigator,
        AppGraph.Services.activityHolder,
        AppGraph.Services.onBoardingFeature,
        AppGraph.current.remoteConfig.value,
        AppGraph.Services.wallpaperStack,
    )
}
