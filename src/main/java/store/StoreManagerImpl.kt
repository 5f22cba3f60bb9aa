package store

import android.app.Activity
import app.launch.ScreenLauncher
import java.util.Locale

/**
 * Launches the "store" dynamic screen; the entry point's name, in lower case, is the source the
 * screen reports.
 */
class StoreManagerImpl(private val launcher: ScreenLauncher) : StoreManager {

    override fun open(activity: Activity, screen: StoreManager.Screen) {
        launch(activity, screen.name)
    }

    override fun show(activity: Activity, placement: StoreManager.Placement) {
        launch(activity, placement.name)
    }

    override fun openStore(activity: Activity, source: StoreManager.Source) {
        launch(activity, source.name)
    }

    override fun onOpenStoreCardClicked(activity: Activity, tab: StoreManager.Tab) {
        launch(activity, tab.name)
    }

    private fun launch(activity: Activity, source: String) {
        launcher.launch(activity, "store", source.lowercase(Locale.US))
    }
}
