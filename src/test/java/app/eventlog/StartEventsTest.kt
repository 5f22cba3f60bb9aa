package app.eventlog

import app.wiring.AppComponents
import com.ralvalor.wallpaper.MainScreen
import com.ralvalor.wallpaper.MainScreenTest
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

class StartEventsTest : MainScreenTest() {

    @Test
    fun theStartLogsApplicationStartWithTheInstallationId() {
        MainScreen.start()
        val components = AppComponents.instance!!
        val sent = { MainScreen.events.received.flatMap { body -> JSONArray(body).let { a -> (0 until a.length()).map { a.getJSONObject(it) } } } }
        val deadline = System.currentTimeMillis() + 5000
        while (sent().none { it.getString("event_type") == "application_start" } && System.currentTimeMillis() < deadline) {
            shadowOf(components.eventModule.dispatcher.handler.value.looper).idleFor(2, TimeUnit.SECONDS)
            Thread.sleep(50)
        }
        val start = sent().first { it.getString("event_type") == "application_start" }
        assertEquals(components.baseConfig.installationId, start.getString("installation_id"))
    }
}
