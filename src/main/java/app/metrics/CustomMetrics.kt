/*
 * Builds one JSON record for a custom metrics event. The record is a "Data" object holding the
 * source, time, name, category and the properties serialized by PayloadBuilder, plus a
 * "PartitionKey". Callers set eventName, and optionally eventValue and eventCategory, before
 * calling toJson.
 */
package app.metrics

import logging.ErrorLogger
import metricsevent.EventData
import metricsevent.EventDataWrapper
import metricsevent.PropertySource
import metricsjson.PayloadBuilder
import org.json.JSONObject

internal class CustomMetrics {
    var eventName: String? = null
    var eventCategory: String = "custom"
    var eventValue: String? = null

    fun toJson(): JSONObject? {
        try {
            // Copying the var into a local lets the null check below smart-cast name.
            val name = eventName
            val category = eventCategory

            if (name != null) {
                val metrics = PayloadBuilder(PropertySource(EventDataWrapper(EventData(name, eventValue, null)))).toJson()
                return JSONObject().apply {
                    put("Data", JSONObject().apply {
                        put("eventSource", "aps_android_sdk")
                        put("eventTime", System.currentTimeMillis())
                        put("eventName", name)
                        put("eventCategory", category)
                        put("eventProperties", metrics)
                    })
                    // Taken by a second currentTimeMillis call, so it can differ from eventTime by
                    // a few milliseconds.
                    put("PartitionKey", System.currentTimeMillis())
                }
            }
        } catch (e: RuntimeException) {
            ErrorLogger.log(1, 1, "Error builing the custom metrics object from builder", e)
        }
        // Reached when eventName is null or a RuntimeException was logged, so callers get null
        // rather than a partial object.
        return null
    }
}
