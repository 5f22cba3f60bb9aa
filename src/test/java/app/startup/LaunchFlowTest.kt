package app.startup

import android.content.Intent
import app.di.AppGraph
import appupdate.AppUpdateManagerImpl
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ralvalor.android.sdk.dynamic_screen.custom_screen_activity.CustomScreenActivity
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.android.sdk.dynamic_screen.on_boarding_activity.OnBoardingActivity
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The launches of a new, unpaid user: onboarding, then the splash store, then in-app updates. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest : MainScreenTest() {

    /** The screens of [type] the launch opened (others, such as the notification permission, may open too). */
    private fun opened(type: Class<*>): List<Intent> =
        MainScreen.started().filter { it.component!!.className == type.name }

    @Test
    fun theFirstLaunchOpensTheOnboardingOnce() {
        MainScreen.start()

        assertEquals(1, opened(OnBoardingActivity::class.java).size)
    }

    @Test
    fun aLaunchAfterTheOnboardingOpensTheSplashStoreOnce() {
        SolleVik.getOnBoardingManager().onBoardingManager.complete()

        MainScreen.start()

        assertEquals(listOf("splash_store"), opened(CustomScreenActivity::class.java).map { it.getStringExtra("screen_name") })
    }

    @Test
    fun closingTheSplashStoreMarksItDoneTheNextLaunchSkipsItAndAsksForAFlexibleUpdate() {
        SolleVik.getOnBoardingManager().onBoardingManager.complete()
        MainScreen.start()
        val splashStore = Robolectric.buildActivity(CustomScreenActivity::class.java, opened(CustomScreenActivity::class.java).single())
            .setup().get()
        splashStore.onBackPressed() // the patch's close action is bound to back
        assertTrue(splashStore.isFinishing)

        MainScreen.relaunch()
        // Play's fake update manager in place of the real client, and the remote config's update mode "flexible"
        val play = FakeAppUpdateManager(application).apply { setUpdateAvailable(2) }
        AppUpdateManagerImpl::class.java.getDeclaredField("appUpdateInfoManager").apply { isAccessible = true }
            .set(AppGraph.current!!.appUpdateManager.value, play)
        val remote = FirebaseRemoteConfig.getInstance().activated
        remote["app_update_configuration_prod"] = "flexible"
        try {
            MainScreen.start()

            assertEquals(emptyList<Intent>(), opened(CustomScreenActivity::class.java))
            assertTrue(play.isConfirmationDialogVisible)
        } finally {
            remote.clear()
        }
    }
}
