package app.analytics

import android.app.Application
import org.robolectric.RuntimeEnvironment
import data.wallpaper.WallpaperRepository
import fullversion.FullVersionManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import tracking.AnalyticsClient
import tracking.ClientRegistry
import tracking.InstanceNames

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductAnalyticsTest {

    @Test
    fun tabChangeReachesProductAnalyticsThroughTheComposite() {
        val fullVersion = object : FullVersionManager {
            override fun isFullVersionUnlocked() = true
            override fun removeListener(listener: FullVersionManager.FullVersionListener) = Unit
            override fun addListener(listener: FullVersionManager.FullVersionListener) = Unit
        }
        val repository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WallpaperRepository::class.java)) { _, _, _ -> null } as WallpaperRepository
        val tracker: WallpaperEventTracker = CompositeTrackingListener(
            listOf(AnalyticsTracker(RuntimeEnvironment.getApplication(), fullVersion, repository)))
        tracker.initialize()

        tracker.onNavBarClicked(WallpaperEventTracker.NavSection.RINGTONES)

        val events = (ClientRegistry.instances[InstanceNames.normalize(null)] as AnalyticsClient).events
        assertEquals(listOf("\$identify", "navbar_clicked"), events.map { it.name })
        assertEquals(true, events[0].userProperties!!.getJSONObject("\$set").getBoolean("fullversion_unlocked"))
        assertEquals("ringtones", events[1].properties!!.getString("section"))
    }
}
