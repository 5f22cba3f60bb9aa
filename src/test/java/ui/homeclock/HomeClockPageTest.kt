/*
 * Runs the started main screen under Robolectric. The first home action button turns the clock
 * view from gone to visible. The clock's hour text is then expected to be rewritten once the main
 * looper's time passes into the next minute.
 */
package ui.homeclock

import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_clock_view.HomeClockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

class HomeClockPageTest : MainScreenTest() {

    @Test
    fun theInfoButtonOnHomeShowsTheClockOverTheWallpaperAndItKeepsTheTime() {
        val root = MainScreen.start().window.decorView
        val clock = MainScreen.find(root, HomeClockView::class.java)!!
        assertEquals(View.GONE, clock.visibility)

        MainScreen.find(root, HomeActionsView::class.java)!!.firstButton.performClick()
        MainScreen.idle()

        assertEquals(View.VISIBLE, clock.visibility)
        // Any formatted hour contains a colon, so this only checks that some time was written.
        assertTrue(clock.hourText.text.contains(":"))

        // As if shown since a minute ago: when the next minute starts, the current time shows.
        clock.hourText.text = ""
        // Advancing the main looper by a whole minute crosses the next minute start, whatever the
        // current second is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // The expected text follows the device's 24-hour setting: for example "14:05" when it is
        // on and "2:05" when it is off.
        val pattern = if (DateFormat.is24HourFormat(clock.context)) "HH:mm" else "h:mm"
        assertEquals(DateFormat.format(pattern, Date()).toString(), clock.hourText.text.toString())
    }
}
