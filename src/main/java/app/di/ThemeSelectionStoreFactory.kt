package app.di

import android.content.Context
import app.theme2.SharedPreferencesThemeStore

internal object ThemeSelectionStoreFactory : () -> Any {
    /**
     * The choice persists in the private "theme_selection" file; renaming it drops saved choices.
     */
    override fun invoke(): Any = SharedPreferencesThemeStore(
        AppGraph.instance!!.context.getSharedPreferences("theme_selection", Context.MODE_PRIVATE)
    )
}
