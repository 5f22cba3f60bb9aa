/*
 * Checks that tapping the Ringtones tab sends a navbar_clicked event with section "ringtones" to
 * the default analytics client, after an initial "$identify" event.
 */
package app.analytics

import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import drawermenu.MenuEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import tracking.AnalyticsClient
import tracking.ClientRegistry
import tracking.InstanceNames

class ProductAnalyticsTest : MainScreenTest() {

    @Test
    fun aTabChosenInTheBottomBarReachesProductAnalytics() {
        MainScreen.openTab(MenuEntry.RINGTONES)

        // The default client is the one registered under the normalised null instance name.
        val events = (ClientRegistry.instances[InstanceNames.normalize(null)] as AnalyticsClient).events
        assertEquals("\$identify", events.first().name)
        // Takes the last navbar_clicked event, so any earlier ones do not affect the result.
        assertEquals("ringtones", events.last { it.name == "navbar_clicked" }.properties!!.getString("section"))
    }
}
