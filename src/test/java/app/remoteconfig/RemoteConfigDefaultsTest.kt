/*
 * Checks that RemoteConfigImpl, built on Firebase Remote Config, reads its default values and
 * notifies its listeners once initialization ends. The dispatcher object sends posted work to the
 * main looper. The test drains the looper, so anything initialize queued through the dispatcher
 * runs before the assertions.
 */
package app.remoteconfig

import android.app.Application
import android.os.Looper
import app.welterix.ListenerDispatcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import errors.IllegalStateHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import updates.UpdateManager
import android.os.Handler

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigDefaultsTest {

    @Test
    fun defaultsAreReadAndListenersHearTheEndOfTheFetch() {
        val handler = Handler(Looper.getMainLooper())
        val mainThread = object : ListenerDispatcher {
            override fun post(runnable: Runnable) { handler.post(runnable) }
            // Listener runnables given to the dispatcher are posted 4000 ms late, while post
            // queues its runnable at once.
            override fun addListener(listener: Runnable) { handler.postDelayed(listener, 4000) }
        }
        val errors = object : IllegalStateHandler {
            override fun onRetry(exception: IllegalStateException) {}
            override fun onFailure(exception: IllegalStateException) {}
        }
        val config = RemoteConfigImpl(errors, FirebaseRemoteConfig.getInstance(), mainThread, object : UpdateManager {
            override fun isActive() = false
        })
        var updates = 0
        config.addListener { updates++ }

        config.initialize()
        // Runs what initialize queued on the main looper, so the state and the update count
        // checked below are settled.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(config.isInitialized())
        // Exactly one update is expected for the single initialize call.
        assertEquals(1, updates)
        assertEquals("a96ad318-0f26-46cb-980f-7f4ea440d57f", config.getWallpaperCatalogFileId())
        assertEquals("29957758-6ca4-44c4-ae30-063a8188b9bb", config.getRingtoneCatalogFileId())
        assertEquals(30L, config.getAdIntervalSeconds())
        assertEquals(1, config.getAppUpdateConfig())
    }
}
