// Stand-ins for the servers the billing and event code calls, which can't be had: small HTTP
// servers on loopback for the purchase-validation server (POST /validate/standalone/purchase),
// the event-logging backend (POST /event) and the A/B-test server (POST /v1). Each records the
// bodies it receives and answers as the client expects; start() points the client's base-URL
// setting at it, stop() clears the setting so the code's own address is used again.
package backendstub

import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class LoopbackBackend(private val setting: String, private val answer: (String) -> String) {

    /** Request bodies in the order they arrived. */
    val received = CopyOnWriteArrayList<String>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    val baseUrl = "http://127.0.0.1:${server.address.port}"

    init {
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            received += body
            val bytes = answer(body).toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
    }

    fun start(): LoopbackBackend {
        server.start()
        System.setProperty(setting, baseUrl)
        return this
    }

    fun stop() {
        System.clearProperty(setting)
        server.stop(0)
    }

    companion object {
        /** Answers every purchase it is asked about as active. */
        fun validation() = LoopbackBackend("billingkit.validation.base_url") { body ->
            val inApps = JSONObject(body).getJSONArray("in_apps")
            val answer = JSONArray()
            for (i in 0 until inApps.length()) {
                val inApp = inApps.getJSONObject(i)
                answer.put(JSONObject().put("sku", inApp.getString("sku"))
                    .put("purchase_token", inApp.getString("purchase_token")).put("is_active", true))
            }
            answer.toString()
        }

        /** Takes every batch of events. */
        fun events() = LoopbackBackend("events.base_url") { "{}" }

        /** Assigns the given variant to every installation. */
        fun abTest(variant: String = "local_push_on") = LoopbackBackend("abtest.base_url") {
            JSONObject().put("key", variant).toString()
        }

        /** For the start command: all three, running until the process ends. */
        @JvmStatic
        fun startAll(): List<LoopbackBackend> = listOf(validation().start(), events().start(), abTest().start())
    }
}
