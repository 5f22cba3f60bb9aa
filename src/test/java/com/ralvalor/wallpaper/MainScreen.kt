package com.ralvalor.wallpaper

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.di.AppGraph
import app.di3.ServiceContainer
import app.screen.SolleVikGraph
import app.wiring.AppComponents
import battery.BatteryAppContainer
import heartbeat.ForegroundTracker
import heartbeat.HeartbeatModule
import org.robolectric.util.ReflectionHelpers
import sdk.SdkClient
import sessions.SessionsKitConfig
import wallpaper.WallpaperManager
import backendstub.LoopbackBackend
import com.ralvalor.wallpaper.main_activity.MainActivity
import filekitstub.FileServiceStub
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import request.RequestFactory
import stubs.server.DynamicScreenServer
import java.io.File

/**
 * The app as it starts: the loopback replacements of its servers (call [startServers] from a
 * @BeforeClass, before Robolectric builds the manifest's Application), then MainActivity through
 * create/start/resume with the catalog loaded.
 */
object MainScreen {

    fun startServers() {
        forgetApp()
        val catalogs = listOf("wallpapers_fat.json", "ringtones_fat.json").map { File("src/main/assets/$it").readText() }
        FileServiceStub(catalogs).start()
        LoopbackBackend.startAll()
        System.setProperty(RequestFactory.SERVER_URL_SETTING, DynamicScreenServer().baseUrl)
    }

    fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The catalog loads in the background; the pages fill once it is in.
        repeat(100) {
            idle()
            if (AppGraph.Services.fileSystem.getState() != 3) Thread.sleep(20)
        }
        assertEquals(3, AppGraph.Services.fileSystem.getState())
        return activity
    }

    /**
     * The Application builds its graph and kits once per process, in static fields; Robolectric
     * makes a new Application for each test. Call from an @After where a class starts the app twice.
     */
    fun forgetApp() {
        ReflectionHelpers.setStaticField(AppGraph::class.java, "current", null)
        AppComponents.instance = null
        SdkClient.instance = null
        ServiceContainer.instance = null
        BatteryAppContainer.instance = null
        WallpaperManager.instance = null
        SolleVikGraph.instance = null
        SessionsKitConfig.instance = null
        HeartbeatModule.instance = null
        ForegroundTracker.instance = null
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun <T : View> find(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
}
