package app.eventlog

import android.app.Application
import app.context.BaseConfig
import backendstub.LoopbackBackend
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventKitTest {

    @Test
    fun applicationStartReachesTheEventBackendWithTheInstallationId() {
        val server = LoopbackBackend.events().start()
        try {
            val kit = EventKit(BaseConfig(RuntimeEnvironment.getApplication(), "install-1"))
            kit.logger.dispatch("application_start", "")

            val deadline = System.currentTimeMillis() + 5000
            while (server.received.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(kit.dispatcher.handler.value.looper).idleFor(2, TimeUnit.SECONDS)
                Thread.sleep(50)
            }
            val event = JSONArray(server.received.first()).getJSONObject(0)
            assertEquals("application_start", event.getString("event_type"))
            assertEquals("install-1", event.getString("installation_id"))
        } finally {
            server.stop()
        }
    }
}
