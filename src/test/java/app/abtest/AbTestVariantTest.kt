/*
 * Checks that the A/B variant fetched from a LoopbackBackend server is stored in shared
 * preferences and reused on the next start. It also checks that an unrecognised server value maps
 * to the off assignment.
 */
package app.abtest

import abtest2.AbTestVariantProviderImpl
import android.app.Application
import android.os.Looper
import app.context.BaseConfig
import backendstub.LoopbackBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AbTestVariantTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The installation id "install-1" is what the server must receive.
     */
    private val config = AbTestConfig(BaseConfig(app, "install-1"))

    @Test
    fun variantFromTheServerIsStoredAndKeptOnTheNextStart() {
        val server = LoopbackBackend.abTest("local_push_on").start()
        try {
            val first = AbTestVariantProviderImpl(RemoteAbTestClient(SharedPrefsAbTestStore(app), config))
            first.initialize()
            val deadline = System.currentTimeMillis() + 5000
            // Polls for up to 5 s, idling the main looper each pass so that callbacks posted there
            // can run.
            while (first.resolveVariant() != 1 && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertEquals(1, first.resolveVariant())
            // Exactly one request was sent, and it carried the installation id.
            assertEquals("install-1", org.json.JSONObject(server.received.single()).getString("installation_id"))

            // A second provider on the same preferences resolves to 1 without a new request, so
            // the server's count stays at 1.
            val next = AbTestVariantProviderImpl(RemoteAbTestClient(SharedPrefsAbTestStore(app), config))
            next.initialize()
            assertEquals(1, next.resolveVariant())
            assertEquals(1, server.received.size)
        } finally {
            server.stop()
        }
    }

    @Test
    fun unknownVariantFromTheServerFallsBackToOff() {
        val server = LoopbackBackend.abTest("something_else").start()
        try {
            val client = RemoteAbTestClient(SharedPrefsAbTestStore(app), config)
            AbTestVariantProviderImpl(client).initialize()
            val deadline = System.currentTimeMillis() + 5000
            // Waits until the stored key appears in the "ab_test_v1" preferences file, for up to 5
            // s, without idling the looper.
            while (app.getSharedPreferences("ab_test_v1", 0).getString("local_push_0001", null) == null &&
                System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
            }
            assertEquals("local_push_off", client.getAssignment().value)
        } finally {
            server.stop()
        }
    }
}
