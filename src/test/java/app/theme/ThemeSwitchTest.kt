package app.theme

import android.app.Application
import android.content.Context
import app.theme.selection.ThemeManager
import app.theme2.SharedPreferencesThemeStore
import app.theme2.ThemeMode
import com.ralvalor.wallpaper.R
import flags.BooleanManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import texttheme.TextColorSink
import texttheme.TextPresenter

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeSwitchTest {

    @Test
    fun switchingTheThemeRecoloursTheThemedText() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theme_selection", Context.MODE_PRIVATE)
        val store = SharedPreferencesThemeStore(prefs)
        val systemIsLight = object : BooleanManager {
            override fun isEnabledByResource() = true
        }
        val manager = ThemeManager(systemIsLight, store)
        val colours = mutableListOf<Int>()
        val text = TextPresenter(object : TextColorSink {
            override fun applyTextColor(colorRes: Int) { colours += colorRes }
        }, manager)

        text.onAttachedToWindow()
        store.setMode(ThemeMode.DARK)
        store.setMode(ThemeMode.SYSTEM)

        assertEquals(
            listOf(R.color.app_toolbar_title_light, R.color.app_toolbar_title_dark, R.color.app_toolbar_title_light),
            colours
        )
        assertEquals("system", prefs.getString("theme-selected", null))
    }
}
