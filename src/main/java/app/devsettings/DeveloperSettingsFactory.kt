/*
 * Builds the action handler for a DeveloperSettingsView the first time the view needs one. In the
 * layout editor it returns a no-op handler; otherwise it returns a DeveloperSettingsPresenter
 * wired to services from AppGraph and AppComponents. The view hands this object to lazy(), so
 * invoke runs at most once per view.
 */
package app.devsettings

import abtest2.AbTestVariantProvider
import app.context.BaseConfig
import app.di.AppGraph
import app.localpush.LocalPushNotificationDisplayManager
import app.wiring.AppComponents
import devmode.DevModeStore
import wallpaper4.WallpaperUnlocks

internal class DeveloperSettingsFactory(private val view: DeveloperSettingsView) : () -> DeveloperSettingsUserAction {

    override fun invoke(): DeveloperSettingsUserAction {
        return when {
            // In edit mode no AppGraph lookup happens, so the layout preview renders without the
            // app graph.
            view.isInEditMode -> DeveloperSettingsNoOpUserAction()
            else -> {
                val screen = DeveloperSettingsViewUpdater(view)
                // Each !! and cast throws at once if AppGraph.current or AppComponents.instance is
                // unset, or if a value has another type.
                DeveloperSettingsPresenter(
                    screen = screen,
                    abTestManager = AppGraph.current!!.abTestVariantProvider.value as AbTestVariantProvider,
                    drariLinManager = AppGraph.Services.tabSelector,
                    developerModeManager = AppGraph.current!!.devModeStore.value as DevModeStore,
                    installationId = AppComponents.instance!!.baseConfig.buildTag,
                    localPushNotificationManager = AppGraph.Services.localPushScheduleManager,
                    localPushNotificationDisplayManager = AppGraph.current!!.localPushNotificationDisplayer.value as LocalPushNotificationDisplayManager,
                    rewardManager = AppGraph.current!!.wallpaperUnlocks.value as WallpaperUnlocks,
                    themeManager = AppGraph.Services.themeResourcesProvider,
                    toastManager = AppGraph.Services.toastPresenter,
                    clipboardCopier = ViewClipboardCopier(view),
                )
            }
        }
    }
}
