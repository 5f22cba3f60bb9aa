// Stand-in for the product-analytics client the app had inlined under tracking.* (its own
// renamed copy of an outside analytics SDK). Nothing is sent anywhere: each logged event is kept
// in `events`, in order, so a run or a test can read what the app reported. Called members only.
package tracking

import android.app.Application
import org.json.JSONObject

class AnalyticsClient(val instanceName: String) {

    class Event(val name: String, val properties: JSONObject?, val userProperties: JSONObject?, val timestamp: Long)

    @JvmField var sessionEventsEnabled = false
    @JvmField var usingForegroundTracking = false
    @JvmField var sessionTimeoutMillis = 0L
    private var application: Application? = null
    val events: MutableList<Event> = ArrayList()

    fun initialize(application: Application) {
        this.application = application
    }

    /** True once initialize has given the client its application. */
    fun isReady(methodName: String): Boolean = application != null

    fun logEvent(eventName: String, properties: JSONObject?) {
        logEventInternal(eventName, properties, null, System.currentTimeMillis())
    }

    fun logEventInternal(eventName: String, properties: JSONObject?, userProperties: JSONObject?, timestamp: Long) {
        if (!isReady("logEvent()")) return
        synchronized(events) { events.add(Event(eventName, properties, userProperties, timestamp)) }
    }

    companion object {
        /** Copies the properties; null values are dropped. */
        @JvmStatic
        fun sanitize(properties: JSONObject): JSONObject {
            val copy = JSONObject()
            val keys = properties.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = properties.opt(key)
                if (value != null && value != JSONObject.NULL) copy.put(key, value)
            }
            return copy
        }
    }
}
