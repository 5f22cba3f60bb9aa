package app.di

import android.content.Context
import devmode.PreferencesDevModeStore

internal object DevModeStoreFactory : () -> Any {
    /**
     * Flags live in the private "dev_mode" preferences file and survive restarts.
     */
    override fun invoke(): Any = PreferencesDevModeStore(
        AppGraph.instance!!.context.getSharedPreferences("dev_mode", Context.MODE_PRIVATE)
    )
}
