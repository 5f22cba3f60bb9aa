/*
 * Selects the catalog's first standard wallpaper through a WallpaperSelectionManager and follows
 * the intents it starts. The first is the SDK's WallpaperServiceActivity, which in turn starts the
 * system live wallpaper chooser for the SDK's wallpaper service. The helper feeds the chooser a
 * given result code and returns the selection manager with the chosen id. Cancelling is expected
 * to leave no wallpaper id committed.
 */
package wall

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import app.callback.StringFlagListener
import app.wallpaper.factory.WallpaperProvider
import app.wallpaper.selection.WallpaperSelectionManager
import com.ralvalor.android.sdk.wallpaper_service.internal.activity.WallpaperServiceActivity
import content.StandardWallpaper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wallpaper.WallpaperContainer
import wallpaper.WallpaperManager
import wallpaper.WallpaperNonFatalSender
import wallpaper.WallpaperViewCreator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SetWallpaperTest {
    private val app = RuntimeEnvironment.getApplication()
    private val fixture = WallFixture(app)

    @After
    fun close() {
        fixture.close()
        // initialize() fills the global WallpaperManager.instance; clearing it keeps the next test
        // from seeing this test's manager.
        WallpaperManager.instance = null
    }

    private fun select(resultCode: Int): Pair<WallpaperSelectionManager, String> {
        // The view creator throws, since this test follows intents only and never renders a
        // wallpaper.
        WallpaperManager.initialize(app, WallpaperNonFatalSender.NO_OP, object : WallpaperViewCreator {
            override fun createView(wallpaperContainer: WallpaperContainer): WallpaperProvider = error("not rendered here")
        })
        val toasts = object : StringFlagListener {
            override fun setFlag(message: String, flag: Boolean) = Unit
        }
        // Uses the view model of the manager just initialized, so the selection and the later
        // commit share one model.
        val selection = WallpaperSelectionManager(toasts, fixture.repository, WallpaperManager.instance!!.viewModel)
        val video = fixture.repository.getWallpaperIds().map { fixture.repository.getWallpaper(it) }
            .filterIsInstance<StandardWallpaper>().first()
        selection.selectWallpaper(video.contentId)

        // Robolectric records started activities on the application's shadow, and the first one
        // must be the service activity.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ComponentName(app, WallpaperServiceActivity::class.java), started.component)
        // setup() takes the activity through create, start and resume, by which point the chooser
        // is expected to have been started for a result.
        val activity = Robolectric.buildActivity(WallpaperServiceActivity::class.java, started).setup().get()
        val chooser = shadowOf(activity).nextStartedActivityForResult
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.intent.action)
        // The chooser intent must name the SDK's wallpaper service class as the live wallpaper
        // component.
        val service = chooser.intent.getParcelableExtra<ComponentName>(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!
        assertEquals("com.ralvalor.android.sdk.wallpaper_service.internal.service.WallpaperService", service.className)

        // Delivering the chooser's result with the given code is expected to finish the service
        // activity.
        shadowOf(activity).receiveResult(chooser.intent, resultCode, Intent())
        assertTrue(activity.isFinishing)
        return selection to video.contentId
    }

    @Test
    fun cancelledChooserCommitsNothing() {
        val (selection, _) = select(Activity.RESULT_CANCELED)
        // After a cancel, the selection must report no wallpaper id.
        assertNull(selection.getWallpaperId())
    }
}
