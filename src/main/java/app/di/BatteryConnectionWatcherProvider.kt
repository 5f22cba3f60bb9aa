/*
 * Wraps the battery container's shared watcherLazy value in a new BatteryConnectionWatcher per
 * call; BatteryAppContainer.instance must be set first.
 */
package app.di

import battery.BatteryAppContainer
import battery.watcher.BatteryConnectionWatcher

object BatteryConnectionWatcherProvider : () -> BatteryConnectionWatcher {
    override fun invoke(): BatteryConnectionWatcher =
        BatteryConnectionWatcher(BatteryAppContainer.instance!!.watcherLazy.value)
}
