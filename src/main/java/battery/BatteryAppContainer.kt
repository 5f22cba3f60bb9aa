/*
 * Holds the battery-tracking pieces: the context, the consent checker, the watcher activity class
 * and two lazies. Each lazy builds its object through a factory object that reads the shared
 * companion instance.
 */
package battery

import android.annotation.SuppressLint
import android.content.Context
import batterystate.BatteryStateReader
import garsalor.BatteryConnectionController
import com.ralvalor.wallpaper.battery_watcher_activity.ValmeVelActivity

/** Đối tượng chứa các thành phần của chức năng theo dõi pin. */
class BatteryAppContainer(
    context: Context,
    consentAvailabilityCheck: ConsentChecker,
) {
    companion object {
        @SuppressLint("StaticFieldLeak")
        var instance: BatteryAppContainer? = null
    }

    val context = context
    val settings: ConsentChecker = consentAvailabilityCheck
    val watcherActivityClass: Class<*> = ValmeVelActivity::class.java
    /**
     * Both factories read instance!!, so instance must point at a container before either lazy is
     * first read; otherwise the read throws.
     */
    val watcherLazy: Lazy<BatteryConnectionController> = lazy(BatteryCacheFactory)
    val cacheLazy: Lazy<BatteryStateReader> = lazy(ContextFactory)
}
