/*
 * Wires StartupController by hand from real audio, mute and navigation objects plus fixed
 * onboarding and wallpaper-stack objects, then checks that the mute toggle stops the background
 * music. A file named "bg" is written into the files folder and listed by the remote config, so
 * the controller has a track to play. The music is checked after an activity is attached to the
 * holder that initialize received. The toggle shares the MutePreferences object with
 * StartupController, and the test checks both the stored flag and that the music stopped.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import app.activity.ActivityHolderImpl
import app.garvatix.AudioToggleController
import app.garvatix.AudioToggleRenderer
import app.mute.MutePreferences
import app.navigation.PageNavigatorImpl
import app.onboarding.feature.OnBoardingFeature
import com.ralvalor.wallpaper.audio_background.AudioBackgroundController
import drawermenu.MenuEntry
import media.player.ExoMediaPlayer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ringtone.FolderFiles
import ringtone.TestRemoteConfig
import wallpaper.list.WallpaperListPage
import wallpaper.list.WallpaperStack
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AudioBackgroundJobTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun muteToggleStoresTheFlagAndStopsTheMusic() {
        val dir = File(app.filesDir, "mwm_files_kit").apply { mkdirs() }
        // The file's name matches the id in TestRemoteConfig's list, which is how the controller
        // finds it.
        File(dir, "bg").writeBytes(ByteArray(16))
        val files = FolderFiles(dir)
        val remoteConfig = TestRemoteConfig(listOf("bg"))
        val prefs = app.getSharedPreferences("audio_background_mute", Context.MODE_PRIVATE)
        val mute = MutePreferences(prefs)
        val music = AudioBackgroundController(ExoMediaPlayer(app), files, remoteConfig)
        val activityHolder = ActivityHolderImpl()
        // Starts on HOME, the page on which the music is asserted to play.
        val pages = PageNavigatorImpl().apply { setPage(MenuEntry.HOME) }
        // Reports onboarding as started, complete and not to be shown, so the controller sees it
        // as finished.
        val onBoarding = object : OnBoardingFeature {
            override fun isStarted() = true
            override fun isComplete() = true
            override fun shouldShowOnBoarding() = false
            override fun start() {}
            override fun addListener(listener: OnBoardingFeature.Listener) {}
            override fun removeListener(listener: OnBoardingFeature.Listener) {}
        }
        // An empty wallpaper stack: peek gives null, so no list page is open.
        val noList = object : WallpaperStack {
            override fun addListener(listener: WallpaperStack.StackListener) {}
            override fun removeListener(listener: WallpaperStack.StackListener) {}
            override fun push(page: WallpaperListPage) {}
            override fun peek(): WallpaperListPage? = null
            override fun pop() {}
        }
        StartupController(music, mute, files, pages, activityHolder, onBoarding, remoteConfig, noList).initialize()
        activityHolder.onActivityAttached(Robolectric.buildActivity(Activity::class.java).get())
        assertTrue(music.playing)

        val renderer = object : AudioToggleRenderer {
            override fun setPrimaryVisible(visible: Boolean) {}
            override fun setSecondaryVisible(visible: Boolean) {}
        }
        // The renderer ignores visibility changes. Only stop's effect on the preferences and the
        // music is checked.
        AudioToggleController(renderer, mute).stop()

        assertTrue(prefs.getBoolean("mute", false))
        assertFalse(music.playing)
    }
}
