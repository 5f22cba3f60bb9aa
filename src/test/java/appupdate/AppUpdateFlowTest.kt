/*
 * Drives AppUpdateManagerImpl against Play's FakeAppUpdateManager, with a remote config whose
 * update mode is the only value that changes between tests. checkWith builds the manager with an
 * attached activity, records each state it reports and runs the check on the main looper. If the
 * fake shows its confirmation dialog, checkWith accepts the update and starts the download.
 * Download progress goes into a field, so a test can push byte counts into the fake afterwards and
 * read the last fraction reported.
 */
package appupdate

import android.app.Activity
import android.app.Application
import android.os.Looper
import app.activity.ActivityHolderImpl
import app.audiodownload.AudioBackgroundListener
import app.remoteconfig.RemoteConfig
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUpdateFlowTest {

    private fun remoteConfig(appUpdateConfig: Int) = object : RemoteConfig {
        override fun getAdIntervalSeconds() = 30L
        override fun getAppUpdateConfig() = appUpdateConfig
        override fun getAudioBackgroundFileIds() = arrayListOf<String>()
        override fun isInitialized() = true
        override fun getRingtoneCatalogFileId() = ""
        override fun getWallpaperCatalogFileId() = ""
        override fun addListener(listener: RemoteConfig.Listener) {}
        override fun initialize() {}
        override fun removeListener(listener: AudioBackgroundListener) {}
    }

    /**
     * JUnit builds a new instance per test, so this list starts empty each time. The listener
     * appends to it through this@AppUpdateFlowTest.
     */
    private val progress = mutableListOf<Float>()

    private fun checkWith(appUpdateConfig: Int): Pair<FakeAppUpdateManager, MutableList<Int>> {
        val play = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        // Marks an update with version code 2 as available in the fake.
        play.setUpdateAvailable(2)
        val activities = ActivityHolderImpl()
        // The manager is given this holder, so an activity is attached before the check.
        activities.onActivityAttached(Robolectric.buildActivity(Activity::class.java).setup().get())
        val manager = AppUpdateManagerImpl(play, activities, remoteConfig(appUpdateConfig))
        val states = mutableListOf<Int>()
        manager.addListener(object : AppUpdateManager.AppUpdateListener {
            override fun onStateChanged() { states += manager.getState() }
            override fun onDownloadProgress(progress: Float) { this@AppUpdateFlowTest.progress += progress }
        })
        manager.checkForUpdate()
        shadowOf(Looper.getMainLooper()).idle()
        // With appUpdateConfig 1 the dialog is not shown, so this branch is skipped and states
        // stays empty, as the last test asserts.
        if (play.isConfirmationDialogVisible) {
            play.userAcceptsUpdate()
            play.downloadStarts()
            shadowOf(Looper.getMainLooper()).idle()
        }
        return play to states
    }

    @Test
    fun anAvailableUpdateDownloadsAndReportsTheBannerState() {
        val (_, states) = checkWith(appUpdateConfig = 0)

        // 4 = pending (banner with indeterminate progress), 1 = downloading (banner with progress)
        assertEquals(listOf(4, 1), states)
    }

    @Test
    fun theProgressFollowsTheBytesDownloadedOnceTheSizeIsKnown() {
        val (play, _) = checkWith(appUpdateConfig = 0)
        play.setTotalBytesToDownload(100)
        play.setBytesDownloaded(30)

        // 30 of 100 bytes gives 30 / 100 = 0.3. The delta allows for float rounding.
        assertEquals(0.3f, progress.last(), 0.001f)
    }

    @Test
    fun disabledByRemoteConfigNothingIsAsked() {
        val (play, states) = checkWith(appUpdateConfig = 1)

        assertEquals(false, play.isConfirmationDialogVisible)
        assertEquals(emptyList<Int>(), states)
    }
}
