/*
 * Builds a parallax repository on the fixture's file manager, with its work scheduled on and its
 * results posted to the main looper. It then downloads the first parallax wallpaper in the catalog
 * and polls until the status is DOWNLOADED. Finally it checks that the metadata read from the
 * unzipped package names back, middle and front layers, and that each layer's file exists.
 */
package wall

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.parallax2.DownloadInternalStatus
import app.parallax2.MainThreadPoster
import app.parallax2.ParallaxMetadataReader
import app.parallax2.ParallaxRepositoryImpl
import com.ralvalor.android.sdk.parallax_view.ParallaxView
import content.ParallaxWallpaper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ui2.HandlerScheduler
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ParallaxDownloadTest {
    private val app = RuntimeEnvironment.getApplication()
    private val fixture = WallFixture(app)

    @After
    fun close() = fixture.close()

    @Test
    fun downloadUnzipsTheServedPackageAndReadsItsMetadata() {
        val main = Handler(Looper.getMainLooper())
        // The scheduler and the poster both target the main looper, so nothing they hold runs
        // unless the test idles it.
        val repository = ParallaxRepositoryImpl(
            fixture.files,
            HandlerScheduler(Looper.getMainLooper().thread, main),
            ParallaxMetadataReader(),
            File(app.filesDir, "parallax_by_mwm_zip_file_ids"),
            fixture.repository,
            MainThreadPoster(main),
        )
        val parallax = fixture.repository.getWallpaperIds().map { fixture.repository.getWallpaper(it) }
            .filterIsInstance<ParallaxWallpaper>().first()
        // A wallpaper never requested must report NOT_DOWNLOADED before the download starts.
        assertEquals(DownloadInternalStatus.NOT_DOWNLOADED, repository.getDownloadResult(parallax.contentId).status)

        repository.download(parallax.contentId)
        var result = repository.getDownloadResult(parallax.contentId)
        // Polls up to 200 rounds of a 20 ms sleep and a main looper idle, about 4 seconds. The
        // sleep gives background work time, and idling runs what it posted to the main thread.
        for (i in 0 until 200) {
            if (result.status == DownloadInternalStatus.DOWNLOADED) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            result = repository.getDownloadResult(parallax.contentId)
        }

        assertEquals(DownloadInternalStatus.DOWNLOADED, result.status)
        // Metadata is read only after DOWNLOADED; the non-null assertion fails the test if it is
        // absent.
        val layers = result.parallaxMetadata!!.layers
        assertEquals(setOf(ParallaxView.Layer.LAYER_BACK, ParallaxView.Layer.LAYER_MIDDLE, ParallaxView.Layer.LAYER_FRONT), layers.keys)
        // Every layer path must point to a file that exists after unpacking.
        assertTrue(layers.values.all { File(it.path).exists() })
    }
}
