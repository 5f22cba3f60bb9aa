/*
 * Launches dynamic screens from a plain host activity and checks what they show. Without a server
 * the bundled splash store opens, and after a sync the patch replaces it. After a
 * resynchronization drops the patch, it does not load again. Every launch goes through launch,
 * which reads back the intent the host started, checks that it targets CustomScreenActivity and
 * builds that activity from it. Tests that set the server URL or install the engine rely on
 * tearDown to clear the property and the SolleVikGraph instance. Two more tests cover inflating
 * raw view XML and a survey answer toggling another view.
 */
package app.screen

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.billing2.ConfigState
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.wallpaper.R
import org.junit.After
import parsing.AttrValueParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import request.RequestFactory
import splash.store.SplashStoreNavigatorImpl
import stubs.server.DynamicScreenServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomScreenTest {
    @After
    fun tearDown() {
        System.clearProperty(RequestFactory.SERVER_URL_SETTING)
        SolleVikGraph.instance = null
    }

    private fun launchSplashStore() = launch { SplashStoreNavigatorImpl(SolleVik.getDefault()).launchStore(it) }

    private fun launch(start: (Activity) -> Unit): CustomScreenActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent = shadowOf(host).nextStartedActivity
        // Fails here, before building anything, if the host started some other activity.
        assertEquals(CustomScreenActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(CustomScreenActivity::class.java, intent).setup().get()
    }

    @Test
    fun withoutServerTheBundledSplashStoreOpensAndItsCloseActionFinishesIt() {
        // Points at an address where no stub server runs, so this synchronize has only the bundled
        // screens.
        System.setProperty(RequestFactory.SERVER_URL_SETTING, "http://127.0.0.1:9")
        DynamicScreens.install(RuntimeEnvironment.getApplication())
        DynamicScreens.synchronize()

        val screen = launchSplashStore()
        val close = screen.findViewById<View>(R.id.ds_screen_close_button)
        assertNotNull(close)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce window
        close.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aSyncedPatchScreenReplacesTheBundledOne() {
        DynamicScreens.synchronizeWithServer()

        val screen = launchSplashStore()
        assertEquals(DynamicScreenServer.PATCH_TEXT, screen.findViewById<TextView>(R.id.title).text.toString())
        // the patch's close action targets the back button: back closes the screen
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aPatchThatAResynchronizationDropsIsNotLoadedAgainAtTheNextStart() {
        DynamicScreens.synchronizeWithServer()
        // synchronizeWithServer has already closed its server, so this URL leaves every later sync
        // without one.
        System.setProperty(RequestFactory.SERVER_URL_SETTING, "http://127.0.0.1:9")
        DynamicScreens.install(RuntimeEnvironment.getApplication())
        (SolleVikGraph.getPatchManager().stateHolder.value as ConfigState).alwaysSynchronize = true
        DynamicScreens.synchronize() // the server gives no A/B test now: the patch is dropped
        DynamicScreens.install(RuntimeEnvironment.getApplication())
        DynamicScreens.synchronize() // the next start, within the day, uses what is stored

        // The safe calls let the check pass even when the screen has no title view. Only the patch
        // text is ruled out.
        assertNotEquals(DynamicScreenServer.PATCH_TEXT, launchSplashStore().findViewById<TextView>(R.id.title)?.text?.toString())
    }

    @Test
    fun aPatchViewWithADrawableForegroundInflates() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = FrameLayout(host)
        // The child is read back at index 0 because the inflated view ends up in parent.
        view.ViewInflater(host).inflate("<View xmlns:android=\"http://schemas.android.com/apk/res/android\"" +
            " android:layout_width=\"8dp\" android:layout_height=\"8dp\" android:foreground=\"@drawable/ic_account\"/>", parent)
        assertNotNull(parent.getChildAt(0).foreground)
    }

    @Test
    fun aSurveyAnswerShowsTheViewThatWaitsForIt() {
        DynamicScreens.synchronizeWithServer()
        val screen = launch { SolleVik.getDefault().launch(it, "survey", "test") }
        // Patch views are looked up by their "@id/" names through AttrValueParser.parseId.
        val answer = screen.findViewById<View>(AttrValueParser.parseId("@id/survey_answer_yes"))
        val thanks = screen.findViewById<View>(AttrValueParser.parseId("@id/survey_thanks"))
        // INVISIBLE, not GONE: the thanks view starts hidden but keeps its place in the layout.
        assertEquals(View.INVISIBLE, thanks.visibility)

        answer.performClick()
        assertEquals(View.VISIBLE, thanks.visibility)
        answer.performClick() // toggled off again
        assertEquals(View.INVISIBLE, thanks.visibility)
    }
}
