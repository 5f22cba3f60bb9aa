/*
 * Drives the started main screen. On the home view the vibration toggle stays gone until the
 * fullscreen toggle's secondary button is clicked. Clicking the toggle's container then turns
 * vibration off in the app graph's settings and shows the toggle's off indicator.
 */
package vibration

import android.view.View
import app.di.AppGraph
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.R
import com.ralvalor.wallpaper.home_fullscreen_toggle_view.HomeFullscreenToggleView
import com.ralvalor.wallpaper.home_view.HomeView
import com.ralvalor.wallpaper.vibration_toggle_view.VibrationToggleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class VibrationPageTest : MainScreenTest() {

    @Test
    fun inFullscreenOnHomeTheToggleTurnsVibrationOff() {
        val home = MainScreen.find(MainScreen.start().window.decorView, HomeView::class.java)!!
        val toggle = MainScreen.find(home, VibrationToggleView::class.java)!!
        // The toggle is hidden before fullscreen, so the later visibility check shows that
        // entering fullscreen revealed it.
        assertEquals(View.GONE, toggle.visibility)

        MainScreen.find(home, HomeFullscreenToggleView::class.java)!!.secondaryButton.performClick()
        MainScreen.idle()
        assertEquals(View.VISIBLE, toggle.visibility)
        toggle.findViewById<View>(R.id.vibration_container).performClick()
        MainScreen.idle()

        // Reads the setting from the app graph rather than from the view, so the click must have
        // reached stored state.
        assertFalse(AppGraph.current!!.vibrationSettings.value.isVibrateEnabled())
        assertEquals(View.VISIBLE, toggle.findViewById<View>(R.id.off).visibility)
    }
}
