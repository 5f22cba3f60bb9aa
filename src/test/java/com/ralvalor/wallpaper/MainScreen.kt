package com.ralvalor.wallpaper

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import ads.banner.BannerManagerHolder
import ads.rewarded.RewardedVideoManagerHolder
import app.di.AppGraph
import app.di2.AppDependencies
import app.di3.ServiceContainer
import app.interstitial.InterstitialManagerSingleton
import app.screen.SolleVikGraph
import app.wiring.AppComponents
import auth.google.GoogleAuthGraph
import backendstub.LoopbackBackend
import battery.BatteryAppContainer
import com.applovin.sdk.AppLovinSdk
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import com.ralvalor.sdk.adskit.AdsKit
import com.ralvalor.sdk.adskit.internal.nativead.NativeAdModule
import com.ralvalor.wallpaper.bottom_bar_view.BottomBarView
import heartbeat.ForegroundTracker
import heartbeat.HeartbeatModule
import lifecycle.ActivityLifecycleDispatcher
import sessions.SessionsKitConfig
import wallpaper.WallpaperManager
import com.ralvalor.wallpaper.main_activity.MainActivity
import drawermenu.MenuEntry
import filekitstub.FileServiceStub
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import request.RequestFactory
import sdk.SdkClient
import stubs.server.DynamicScreenServer
import java.io.File
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * The app as it starts: the loopback replacements of its servers (call [startServers] from a
 * @BeforeClass, before Robolectric builds the manifest's Application), then MainActivity through
 * create/start/resume with the catalog loaded.
 */
object MainScreen {

    /** The event backend's replacement of the latest [startServers]: what the app sent it. */
    lateinit var events: LoopbackBackend

    fun startServers() {
        reset()
        val catalogs = listOf("wallpapers_fat.json", "ringtones_fat.json").map { File("src/main/assets/$it").readText() }
        FileServiceStub(catalogs).start()
        events = LoopbackBackend.startAll()[1]
        System.setProperty(RequestFactory.SERVER_URL_SETTING, DynamicScreenServer().baseUrl)
    }

    /**
     * Ends the process: the Application builds its graph, kits and SDK singletons once per process
     * in static fields, which Robolectric keeps from test to test; after this the next Application
     * builds them anew.
     */
    fun reset() {
        // The event kit's thread outlives the process (a relaunch keeps its loggers registered): it
        // first records what it was handed while the dynamic-screen graph it reads is still set.
        AppComponents.instance?.let { shadowOf(it.eventModule.dispatcher.handler.value.looper).idle() }
        for ((type, field) in listOf(AppGraph::class.java to "current", AdsKit::class.java to "sInstance",
            NativeAdModule::class.java to "nativeAdsManager", AppLovinSdk::class.java to "instance")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        AppComponents.instance = null
        SdkClient.instance = null
        ServiceContainer.instance = null
        BatteryAppContainer.instance = null
        AppDependencies.instance = null
        BannerManagerHolder.instance = null
        InterstitialManagerSingleton.instance = null
        RewardedVideoManagerHolder.instance = null
        ActivityLifecycleDispatcher.instance = null
        WallpaperManager.instance = null
        SessionsKitConfig.instance = null
        HeartbeatModule.instance = null
        ForegroundTracker.instance = null
        tracking.ClientRegistry.instances.clear()
        app.services.AppServices.instance = null
        SolleVikGraph.instance = null
        SolleVik.screenRepository = null
        SolleVik.storage = null
        SolleVik.screenLauncher = null
        GoogleAuthGraph.instance = null
    }

    /** The next launch: a new process whose Application starts again, its stored data kept. */
    fun relaunch() {
        idle()
        reset()
        RuntimeEnvironment.getApplication().onCreate()
    }

    fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The catalog loads in the background; the pages fill once it is in.
        idleUntil { AppGraph.Services.wallpaperRepository.getState() == 3 }
        assertEquals(3, AppGraph.Services.wallpaperRepository.getState())
        return activity
    }

    /** Starts the app and taps [page]'s tab in the bottom bar; returns the window's root view. */
    fun openTab(page: MenuEntry): View = start().window.decorView.also { tapTab(it, page) }

    /** Taps [page]'s tab in the bottom bar under [root]. */
    fun tapTab(root: View, page: MenuEntry) {
        find(root, BottomBarView::class.java)!!.tabContainers.getValue(page).performClick()
        idle()
    }

    /**
     * Waits, letting the event kit's batch timer run, until [count] events of [type] from this
     * start reached the event backend's replacement; returns them all.
     */
    fun arrived(type: String, count: Int = 1): List<JSONObject> {
        val components = AppComponents.instance!!
        val of = {
            events.received.flatMap { body -> JSONArray(body).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } }
                .filter { it.getString("installation_id") == components.baseConfig.installationId && it.getString("event_type") == type }
        }
        val deadline = System.currentTimeMillis() + 5000
        while (of().size < count && System.currentTimeMillis() < deadline) {
            shadowOf(components.eventModule.dispatcher.handler.value.looper).idleFor(2, TimeUnit.SECONDS)
            Thread.sleep(50)
        }
        return of()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles until [done] holds, for up to two seconds: work on other threads posts back to the main looper. */
    fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The activities the app started since the last call. */
    fun started(): List<Intent> = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()

    fun <T : View> find(view: View, type: Class<T>): T? =
        if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }
}

/**
 * Base of the tests that run the app's pages: the servers start once per class, each test gets
 * the start anew. They run in the sandbox of AppStartTest (native graphics), so the start's
 * singletons stay out of the tests that build their parts by hand.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class MainScreenTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServers() = MainScreen.startServers()
    }

    @After
    fun reset() = MainScreen.reset()

    protected val application: Application = RuntimeEnvironment.getApplication()
}

/** The field [key] of an event's value. */
fun JSONObject.value(key: String): String = JSONObject(getString("value")).getString(key)
