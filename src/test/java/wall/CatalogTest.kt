/*
 * Checks the shipped catalog through a fresh WallFixture for each test. Every category row of the
 * Wallpapers tab must have a name key and wallpapers. A standard wallpaper's first frame must
 * download from the fixture's file server into a non-empty file. An unknown file id must end not
 * downloaded.
 */
package wall

import android.app.Application
import content.StandardWallpaper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import app.di3.DownloadState
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own fixture and server,
     * stopped in close().
     */
    private val fixture = WallFixture(RuntimeEnvironment.getApplication())

    @After
    fun close() = fixture.close()

    @Test
    fun shippedCatalogGivesTheWallpapersTabRows() {
        val repository = fixture.repository
        // This is the state the repository is expected to reach after the fixture's initialize().
        assertEquals(3, repository.getState())
        val rows = fixture.fat.getWallpapersFat().tabWallpapers.wallpaperCategoryIds
        assertTrue(rows.isNotEmpty())
        for (categoryId in rows) {
            assertTrue(repository.getCategory(categoryId).nameKey.isNotEmpty())
            assertTrue(repository.getWallpaperIdsByCategory(categoryId).isNotEmpty())
        }
    }

    @Test
    fun catalogFileDownloadsThroughTheFileService() {
        // Takes the first StandardWallpaper in repository order; first() throws if the catalog has
        // none.
        val video = fixture.repository.getWallpaperIds().map { fixture.repository.getWallpaper(it) }
            .filterIsInstance<StandardWallpaper>().first()
        assertEquals(DownloadState.DOWNLOADED, fixture.download(video.frame0FileId))
        assertTrue(File(fixture.files.resolvePath(video.frame0FileId)).length() > 0)
    }

    @Test
    fun unknownFileIdFailsAndStaysNotDownloaded() {
        // fixture.download returns as soon as the state leaves DOWNLOADING, so a failed request
        // shows here as NOT_DOWNLOADED rather than as a timeout.
        assertEquals(DownloadState.NOT_DOWNLOADED, fixture.download("not-in-any-catalog"))
    }
}
