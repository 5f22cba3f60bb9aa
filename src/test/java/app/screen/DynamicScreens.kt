package app.screen

import android.content.Context
import android.os.Looper
import app.billing2.AnalyticsTracker
import app.billing2.ScreenConfig
import app.billing2.StoreClient
import app.billing2.ViewConfig
import app.imageloading.GlideImageLoader
import app.billing2.ProductFinder
import com.ralvalor.android.sdk.dynamic_screen.main.Callback2
import com.ralvalor.android.sdk.dynamic_screen.main.SolleVik
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import request.RequestFactory
import stubs.server.DynamicScreenServer
import java.lang.reflect.Proxy

/** Test set-up of the dynamic-screen engine as the app's start builds it (bundled screens by id). */
object DynamicScreens {
    /** Stand-in for collaborators of other areas (store, trackers): every call answers false/0/null, but
     *  the store client is initialized (billing ready). */
    inline fun <reified T> inert(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        when (m.returnType) { java.lang.Boolean.TYPE -> m.name == "isInitialized"; Integer.TYPE -> 0; else -> null }
    } as T

    fun install(context: Context) {
        SolleVik.screenRepository = null
        SolleVik.storage = null
        SolleVik.screenLauncher = null
        fun views(vararg ids: Int) = ArrayList(ids.map { ViewConfig(1, it, HashMap<Any, Any>()) })
        val custom = hashMapOf(
            "store" to ViewConfig(2, 2131558738, HashMap<Any, Any>()),
            "store_no_free_trial" to ViewConfig(2, 2131558739, HashMap<Any, Any>()),
            "splash_store" to ViewConfig(2, 2131558735, HashMap<Any, Any>()))
        val bundled = ScreenConfig(true, true, 2, views(2131558723, 2131558724, 2131558726), views(2131558732, 2131558733, 2131558734),
            views(2131558723, 2131558724, 2131558727), views(2131558732, 2131558733, 2131558734), null, ViewConfig(1, 2131558722, HashMap<Any, Any>()), custom)
        SolleVikGraph.instance = SolleVikGraph(context, "4.05.00", "test", "com.ralvalor.wallpaper", "installation-1", bundled,
            GlideImageLoader(), ArrayList(), inert<ProductFinder>(), inert<StoreClient>(), null, Callback2.NoOpCallback(), inert<AnalyticsTracker>())
    }

    /** Installs the engine and synchronizes it against the replacement server, which serves the patch. */
    fun synchronizeWithServer() {
        DynamicScreenServer().use { server ->
            System.setProperty(RequestFactory.SERVER_URL_SETTING, server.baseUrl)
            install(RuntimeEnvironment.getApplication())
            synchronize()
        }
    }

    /** Synchronizes as the start does and waits for the engine to be ready (state 3). */
    fun synchronize() {
        SolleVik.getSynchronizationManager().refreshPurchases()
        val deadline = System.currentTimeMillis() + 10_000
        while (SolleVikGraph.getPatchManager().getState() != 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        check(SolleVikGraph.getPatchManager().getState() == 3) { "not synchronized" }
    }
}
