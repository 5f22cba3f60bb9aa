/*
 * Backs a PreferencesDevModeStore with the private "dev_mode" shared preferences file of
 * AppGraph's context.
 */
package app.di

import android.content.Context
import devmode.PreferencesDevModeStore

internal object DevModeStoreFactory : () -> PreferencesDevModeStore {
    override fun invoke(): PreferencesDevModeStore = PreferencesDevModeStore(
        AppGraph.instance!!.context.getSharedPreferences("dev_mode", Context.MODE_PRIVATE)
    )
}
