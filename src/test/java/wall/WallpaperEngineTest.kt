package wall

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.SurfaceHolder
import android.view.View
import app.wallpaper.factory.WallpaperProvider
import com.ralvalor.android.sdk.wallpaper_service.internal.service.WallpaperService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import wallpaper.WallpaperCallbacks
import wallpaper.WallpaperContainer
import wallpaper.WallpaperManager
import wallpaper.WallpaperNonFatalSender
import wallpaper.WallpaperViewCreator

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WallpaperEngineTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun close() {
        WallpaperManager.instance = null
    }

    @Test
    fun engineShowsTheCommittedWallpaperOnItsSurface() {
        val created = ArrayList<String>()
        var surface: SurfaceHolder? = null
        var draws = 0
        WallpaperManager.initialize(app, WallpaperNonFatalSender.NO_OP, object : WallpaperViewCreator {
            override fun createView(wallpaperContainer: WallpaperContainer): WallpaperProvider {
                created += wallpaperContainer.wallpaperId
                return WallpaperProvider(wallpaperContainer, object : wallpaper.WallpaperView {
                    override val view: View = object : View(app) {
                        override fun draw(canvas: Canvas) { draws++ }
                    }
                    override fun measure(callback: WallpaperCallbacks): Int {
                        surface = callback.surfaceHolderProvider.surfaceHolder
                        callback.callback.onWallpaperReady()
                        return 1
                    }
                    override fun onTouchEvent(motionEvent: android.view.MotionEvent) = false
                    override fun setInteractive(interactive: Boolean) = Unit
                })
            }
        })
        WallpaperManager.instance!!.viewModel.commitWallpaper(true, WallpaperContainer("PARALLAX", "committed-id", ""))

        val engine = Robolectric.buildService(WallpaperService::class.java).create().get().onCreateEngine()
        // The system binds an engine before its first surface; here only its preview flag is
        // needed, so the binding record is made without its constructor.
        val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
        val binding = unsafe.javaClass.getMethod("allocateInstance", Class::class.java)
            .invoke(unsafe, Class.forName("android.service.wallpaper.WallpaperService\$IWallpaperEngineWrapper"))
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", binding)
        val holder = recording<SurfaceHolder> { if (it == "lockCanvas") Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)) else null }
        engine.onSurfaceCreated(holder)

        assertEquals(listOf("committed-id"), created)
        assertSame(holder, surface)
        assertEquals(1, draws)
    }
}
