/*
 * Drives the image import screen under Robolectric. Each test builds the screen from an intent
 * whose JSON metadata limits the input with id avatar to 50x40. The screen opens a content picker
 * at once, and the test answers it with a PNG it wrote to the cache. The stored result is then
 * read back from the form values store by that id and decoded, so the assertions check the size
 * the import produced.
 */
package imageimport

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Looper
import app.screen.DynamicScreens
import app.screen.SolleVikGraph
import com.ralvalor.android.sdk.dynamic_screen.internal.input_image_import_activity.InputImageImportActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageImportTest {
    @After
    fun tearDown() {
        // Nulled after every test so that the next test's install does not find a graph left from
        // this one.
        SolleVikGraph.instance = null
    }

    /** The started import screen for an input limited to 50x40. */
    private fun importScreen(): ActivityController<InputImageImportActivity> {
        val context = RuntimeEnvironment.getApplication()
        DynamicScreens.install(context)
        val intent = Intent(context, InputImageImportActivity::class.java)
            .putExtra("INPUT_IMAGE_IMPORT_METADATA", """{"id":"avatar","image_max_width":50,"image_max_height":40}""")
        return Robolectric.buildActivity(InputImageImportActivity::class.java, intent).setup()
    }

    /** Picks a [width]x[height] image for an input limited to 50x40; returns what was stored. */
    private fun imported(width: Int, height: Int): Bitmap {
        val activity = importScreen().get()
        val picked = File(activity.cacheDir, "picked.png")
        // A blank ARGB PNG of exactly the requested size; only its dimensions matter to the
        // assertions.
        picked.outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // Answers the picker with RESULT_OK and a file URI pointing at the PNG just written.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        val store = SolleVikGraph.getFormValuesStore()
        val deadline = System.currentTimeMillis() + 10_000
        // The import finishes asynchronously, so this polls for up to ten seconds, idling the main
        // looper each round to run posted work.
        while (store.imageInputs["avatar"] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return BitmapFactory.decodeFile(store.imageInputs["avatar"])
    }

    @Test
    fun anImportedImageIsResizedToTheInputLimitsAndStored() {
        // 200x100 into 50x40 scales by min(50/200, 40/100) = 0.25, giving 50x25 with the aspect
        // ratio kept.
        val stored = imported(200, 100)
        assertEquals(50, stored.width)
        assertEquals(25, stored.height)
    }

    @Test
    fun aRecreatedImportScreenOpensNoSecondPicker() {
        val screen = importScreen()
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(screen.get()).nextStartedActivityForResult.intent.action)

        screen.recreate()

        // The first picker request was taken off above, so null means the recreated instance
        // started no picker of its own.
        assertNull(shadowOf(screen.get()).nextStartedActivityForResult)
    }

    @Test
    fun aThinImageKeepsOnePixelOfHeightAndIsStored() {
        val stored = imported(400, 2)
        assertEquals(50, stored.width)
        // 400x2 scales by 50/400 = 0.125 to a height of 0.25, which is kept at one pixel instead
        // of rounding to zero.
        assertEquals(1, stored.height)
    }
}
