/*
 * Builds the onboarding feature on the dynamic-screen engine after a sync against the stub server,
 * then walks the onboarding activity it starts from the first page to completion. A listener
 * counts onCompleted calls. The activity is built from the intent the feature started, and back on
 * the last page must finish it and mark the feature complete exactly once. tearDown stops the
 * loopback event backend, clears the server URL property and drops the SolleVikGraph instance, so
 * later tests get a fresh engine.
 */
package app.onboarding

import android.os.Looper
import android.view.View
import app.context.BaseConfig
import app.eventlog.EventKit
import app.onboarding.feature.DefaultOnBoardingFeature
import app.onboarding.feature.OnBoardingFeature
import app.screen.DynamicScreens
import app.screen.SolleVikGraph
import backendstub.LoopbackBackend
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import parsing.AttrValueParser
import request.RequestFactory
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OnBoardingTest {
    /**
     * Started at construction, so each test method gets its own running event backend, which
     * tearDown stops.
     */
    private val events = LoopbackBackend.events().start()

    @After
    fun tearDown() {
        events.stop()
        System.clearProperty(RequestFactory.SERVER_URL_SETTING)
        SolleVikGraph.instance = null
    }

    @Test
    fun theFeatureOpensTheSyncedOnboardingNextMovesOnAndItsCloseCompletesIt() {
        DynamicScreens.synchronizeWithServer()
        val app = RuntimeEnvironment.getApplication()
        // as AppGraph.onBoardingFeature builds it
        val feature = DefaultOnBoardingFeature(EventKit(BaseConfig(app, "installation-1")).logger,
            SolleVik.getOnBoardingManager(), SolleVik.getSynchronizationManager())
        var completed = 0
        feature.addListener(object : OnBoardingFeature.Listener {
            override fun onChanged() {}
            override fun onCompleted() { completed++ }
        })
        assertTrue(feature.shouldShowOnBoarding())

        feature.start()
        // Robolectric only records the started intent, so the activity is built by hand from it.
        val intent = shadowOf(app).nextStartedActivity
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the click debounce window
        // The synced onboarding has two pages, so one next click leaves the pager on index 1, the
        // last page.
        assertEquals(2, onBoarding.viewPager.adapter!!.count)
        onBoarding.findViewById<View>(AttrValueParser.parseId("@id/welcome_next")).performClick()
        assertEquals(1, onBoarding.viewPager.currentItem)

        // the last page's close action is bound to back
        onBoarding.onBackPressed()
        assertTrue(onBoarding.isFinishing)
        assertTrue(feature.isComplete())
        assertEquals(1, completed)
        assertFalse(feature.shouldShowOnBoarding())
    }
}
