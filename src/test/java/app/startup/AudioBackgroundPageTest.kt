/*
 * Starts the full main screen and checks that the background music waits for onboarding to
 * complete. It then plays on the home page and stops when the page navigator switches to the
 * ringtones tab.
 */
package app.startup

import app.di.AppGraph
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import drawermenu.MenuEntry
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AudioBackgroundPageTest : MainScreenTest() {

    @Test
    fun afterOnboardingTheMusicPlaysOnHomeAndStopsOnAnotherTab() {
        MainScreen.start()
        val music = AppGraph.current!!.audioBackgroundController.value
        assertFalse(music.playing)

        // What the onboarding screen does when its last step ends.
        SolleVik.getOnBoardingManager().onBoardingManager.complete()
        assertTrue(music.playing)

        AppGraph.Services.pageNavigator.setPage(MenuEntry.RINGTONES)

        assertFalse(music.playing)
    }
}
