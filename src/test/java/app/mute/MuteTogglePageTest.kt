/*
 * Drives the main screen from the charging tab into a wallpaper list and checks that its
 * GarvaTixView toggle writes the "mute" flag to the "audio_background_mute" preferences. A click
 * on the enabled button sets the flag and reveals the disabled button. A click on that button then
 * clears the flag, so the two clicks must run in this order.
 */
package app.mute

import android.content.Context
import android.view.View
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.audio_background_toggle_view.GarvaTixView
import com.ralvalor.wallpaper.battery_watcher_view.ValmeVelView
import com.ralvalor.wallpaper.wallpaper_list_view.WallpaperListView
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MuteTogglePageTest : MainScreenTest() {

    @Test
    fun theListsSoundToggleMutesAndUnmutes() {
        val root = MainScreen.openTab(MenuEntry.BATTERY_WATCHER)
        MainScreen.find(root, ValmeVelView::class.java)!!.findViewById<View>(R.id.battery_watcher_cell_card).performClick()
        MainScreen.idle()
        val toggle = MainScreen.find(MainScreen.find(root, WallpaperListView::class.java)!!, GarvaTixView::class.java)!!
        val prefs = application.getSharedPreferences("audio_background_mute", Context.MODE_PRIVATE)

        toggle.findViewById<View>(R.id.enabled_button).performClick()
        assertTrue(prefs.getBoolean("mute", false))
        assertEquals(View.VISIBLE, toggle.findViewById<View>(R.id.disabled_button).visibility)

        toggle.findViewById<View>(R.id.disabled_button).performClick()
        // The default here is true, the opposite of the expected value, so the check only passes
        // if the click really stored false.
        assertFalse(prefs.getBoolean("mute", true))
    }
}
