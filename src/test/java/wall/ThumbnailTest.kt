package wall

import android.app.Application
import android.os.Looper
import app.thumbnail.ThumbnailPresenter
import app.thumbnail.ThumbnailViewTarget
import app.thumbnail.ThumbnailViewType
import content.StandardWallpaper
import drabevan.ValmeVelRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThumbnailTest {
    private val fixture = WallFixture(RuntimeEnvironment.getApplication())

    @After
    fun close() = fixture.close()

    @Test
    fun thumbnailLoadsTheFileDownloadedFromTheFileService() {
        val loaded = ArrayList<String>()
        var spinner = false
        val target = object : ThumbnailViewTarget {
            override fun clearImage() = Unit
            override fun setImageResource(resId: Int) = Unit
            override fun loadImage(path: String) { loaded += path }
            override fun setProgressVisible(visible: Boolean) { spinner = visible }
        }
        val presenter = ThumbnailPresenter(target, ValmeVelRepositoryImpl(fixture.fat), fixture.files, fixture.repository)
        val video = fixture.repository.getWallpaperIds().map { fixture.repository.getWallpaper(it) }
            .filterIsInstance<StandardWallpaper>().first()
        presenter.onAttachedToWindow()
        presenter.setViewType(ThumbnailViewType.FRAME_0)
        presenter.setWallpaperId(video.contentId)
        assertTrue(spinner)

        for (i in 0 until 200) {
            if (loaded.isNotEmpty()) break
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf(fixture.files.resolvePath(video.frame0FileId)), loaded)
        assertTrue(File(loaded.single()).length() > 0)
        assertTrue(!spinner)
    }
}
