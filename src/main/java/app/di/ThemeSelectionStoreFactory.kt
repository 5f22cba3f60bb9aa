/*
 * Creates a SharedPreferencesThemeStore over the private "theme_selection" preferences file, so
 * the chosen theme persists there.
 */
package app.di

import android.content.Context
import app.theme2.SharedPreferencesThemeStore

internal object ThemeSelectionStoreFactory : () -> SharedPreferencesThemeStore {
    override fun invoke(): SharedPreferencesThemeStore = SharedPreferencesThemeStore(
        AppGraph.instance!!.context.getSharedPreferences("theme_selection", Context.MODE_PRIVATE)
    )
}
