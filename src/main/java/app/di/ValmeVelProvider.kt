/*
 * Returns a new ValmeVelCurrentStore per call, backed by the private "battery_watcher_current"
 * preferences file.
 */
package app.di

import android.content.Context
import valmevel.ValmeVelCurrentStore

object ValmeVelProvider : () -> ValmeVelCurrentStore {
    override fun invoke(): ValmeVelCurrentStore = ValmeVelCurrentStore(
        AppGraph.current.context.getSharedPreferences("battery_watcher_current", Context.MODE_PRIVATE),
    )
}
