/*
 * Starts the app, then creates the manifest's wallpaper service under Robolectric and takes its
 * engine, feeding it a recording SurfaceHolder. Each test commits a wallpaper of one content type
 * through the app's own selection and view model. It then drives the engine's surface and
 * visibility callbacks and reads the view built by the engine's lazy renderer to see what it
 * shows. Holder calls are logged by method name, so the drawing order can be checked.
 */
package wall

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.SurfaceTexture
import android.service.wallpaper.WallpaperService.Engine
import android.view.Surface
import android.view.SurfaceHolder
import app.di.AppGraph
import app.di3.DownloadState
import app.di3.ServiceContainer
import com.ralvalor.android.sdk.wallpaper_service.internal.service.WallpaperService
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import com.ralvalor.wallpaper.unity_view.WallpaperUnityContainer
import com.unity3d.player.UnityPlayer
import content.ParallaxWallpaper
import android.view.View
import app.parallax3.ParallaxWallpaperView
import content.StandardWallpaper
import content.UnityWallpaperSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.util.ReflectionHelpers
import renderer.WallpaperRenderer
import video.wallpaper.WallpaperView
import wallpaper.WallpaperManager

/** The manifest's wallpaper service, in the started app, shows the wallpaper the app commits. */
class WallpaperEngineTest : MainScreenTest() {
    /**
     * Shared with the holder proxy, which appends each method name called on it.
     */
    private val calls = ArrayList<String>()
    private val surface = Surface(SurfaceTexture(0))
    /**
     * lockCanvas returns a canvas on a 4×4 bitmap and getSurface returns the shared test surface;
     * every other call gets the proxy's default answer.
     */
    private val holder = recording<SurfaceHolder>(calls) {
        when (it) {
            "lockCanvas" -> Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
            "getSurface" -> surface
            else -> null
        }
    }
    private lateinit var engine: Engine

    @Before
    fun startEngine() {
        // The app must be started first, so the services the engine reads already exist.
        MainScreen.start()
        engine = Robolectric.buildService(WallpaperService::class.java).create().get().onCreateEngine()
        // The system binds an engine before its first surface; here only its preview flag is
        // needed, so the binding record is made without its constructor.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        // Unsafe.allocateInstance makes the engine wrapper without running its constructor, so
        // none of its fields are set.
        val binding = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", binding)
    }

    /** Sets the first wallpaper of [type] as the chooser's OK commits it; returns its content. */
    private fun commit(type: Class<*>): Any {
        val repository = AppGraph.Services.wallpaperRepository
        val id = repository.getWallpaperIds().first { type.isInstance(repository.getWallpaper(it)) }
        AppGraph.Services.wallpaperSelection.selectWallpaper(id)
        WallpaperManager.instance!!.viewModel.commitWallpaper(true, null)
        return repository.getWallpaper(id)
    }

    /**
     * Reads the engine's renderer through its Kotlin lazy delegate field; calling value builds it
     * if needed, and the !! fails the test when it has no provider.
     */
    private fun shownView() = ReflectionHelpers.getField<Lazy<WallpaperRenderer>>(engine, "renderer\$delegate").value.provider!!.logic.let { it as wallpaper.WallpaperView }.view

    @Test
    fun videoPlaysTheDownloadedFileOnTheEngineSurface() {
        val video = commit(StandardWallpaper::class.java) as StandardWallpaper
        val files = ServiceContainer.instance!!.executorLazy.value
        files.download(video.videoFileId)
        // The engine gets its surface only after the video file is downloaded, so the player is
        // expected to open the local path.
        MainScreen.idleUntil { files.getState(video.videoFileId) == DownloadState.DOWNLOADED }
        engine.onSurfaceCreated(holder)

        val player = (shownView() as WallpaperView).videoPlayer.player
        assertEquals(files.resolvePath(video.videoFileId), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(com.google.android.exoplayer2.util.Size.UNKNOWN, player.surfaceSize)
    }

    @Test
    fun parallaxIsDrawnOnTheSurfaceAndAUnitySetMeanwhileTakesItOnceVisible() {
        commit(ParallaxWallpaper::class.java)
        engine.onSurfaceCreated(holder)
        engine.onSurfaceChanged(holder, 0, 4, 4)
        // The last two holder calls show that a frame was locked and posted after the 4×4 surface
        // change.
        assertEquals(listOf("lockCanvas", "unlockCanvasAndPost"), calls.takeLast(2))
        // Its layers come in once the parallax download is applied, as in an attached view.
        val layers = { (shownView() as ParallaxWallpaperView).parallaxView.parallaxView }
        MainScreen.idleUntil { layers().visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, layers().visibility)

        commit(UnityWallpaperSource::class.java)
        // The Unity wallpaper is committed while the parallax is shown; becoming visible is
        // expected to hand the engine's surface to the shared Unity player.
        engine.onVisibilityChanged(true)
        val unity = WallpaperUnityContainer.getSharedUnityView().getChildAt(0) as UnityPlayer
        assertSame(surface, unity.surface)
    }
}
