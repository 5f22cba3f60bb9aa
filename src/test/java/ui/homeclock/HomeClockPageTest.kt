package ui.homeclock

import android.view.View
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.home_actions_view.HomeActionsView
import com.ralvalor.wallpaper.home_clock_view.HomeClockView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeClockPageTest : MainScreenTest() {

    @Test
    fun theInfoButtonOnHomeShowsTheClockOverTheWallpaper() {
        val root = MainScreen.start().window.decorView
        val clock = MainScreen.find(root, HomeClockView::class.java)!!
        assertEquals(View.GONE, clock.visibility)

        MainScreen.find(root, HomeActionsView::class.java)!!.firstButton.performClick()
        MainScreen.idle()

        assertEquals(View.VISIBLE, clock.visibility)
        assertTrue(clock.hourText.text.contains(":"))
    }
}
